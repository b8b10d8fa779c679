package com.zallalio.periodtracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.activity.SplashActivity;
import com.zallalio.periodtracker.databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its host does and reads its calendar. */
public class AppStart {
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** A fresh install: the launcher's first-launch date picker set to lastPeriod, then MainActivity. */
    public static MainActivity firstLaunch(String lastPeriod) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(lastPeriod));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(splash);
    }

    /** A later launch: the launcher goes straight on to MainActivity. */
    public static MainActivity launch() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    private static MainActivity next(SplashActivity splash) {
        // The screens of earlier launches are destroyed, which takes them off the static
        // EventBus: only the screen on show answers the app's events.
        for (ActivityController<MainActivity> old : launched)
            old.pause().stop().destroy();
        launched.clear();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(main);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** MainActivity's binding, which the binding runtime keeps as the tag of the layout's root. */
    public static ActivityMainBinding binding(MainActivity activity) {
        return (ActivityMainBinding) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A tap, with what it posts to the main thread run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calendar's cell of a yyyy-MM-dd day of the shown month. */
    public static TextView cell(MainActivity activity, String day) {
        ArrayList<View> found = new ArrayList<>();
        activity.calendarView.findViewsWithText(found, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return (TextView) found.get(0);
    }

    /** The scheme colour a day of the shown month is marked with, 0 when unmarked. */
    public static int mark(MainActivity activity, String day) {
        return ((Calendar) cell(activity, day).getTag()).getSchemeColor();
    }

    /** The yyyy-MM-dd day that lies days after today. */
    public static String fromToday(int days) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    }
}
