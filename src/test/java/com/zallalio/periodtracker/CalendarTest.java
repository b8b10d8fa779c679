/*
 * Robolectric tests of MainActivity's calendar marks, header and diary panel. Every date is
 * computed relative to the current month, so the tests hold whatever day they run on. later seeds
 * period records and the setup flags, then relaunches, so the launcher skips its date picker;
 * firstLaunch goes through that picker instead. Marks are read as scheme colours and compared
 * against the four constants.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.bean.DiaryBean;
import com.zallalio.periodtracker.bean.PeriodRecordBean;
import com.zallalio.periodtracker.entity.ActualPeriodDate;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Scheme colours for actual period days, predicted period days, the ovulation window and the
     * ovulation day, in that order. The legend test expects the same four as tint filters.
     */
    static final int ACTUAL = 0xAAEE3A9A, PREDICTED = 0xFF64DD17, WINDOW = 0xBB673AB7, OVULATION = 0xFFFFC107;
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test.
     */
    @Before
    public void hostClockIsNow() {
        // The host's framework clock starts in 1970; DateUtils.isToday reads it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** The first day of the month months after today's, moved by days. */
    static Calendar month(int months, int days) {
        Calendar c = Calendar.getInstance();
        // Day 1 is set before the month is added, so running on January 31 with months = 1 gives
        // February 1 rather than a date clamped to February's last day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        // days may cross month bounds: month(0, -7) in a March of a common year is February 22.
        c.add(Calendar.DATE, days);
        return c;
    }

    static String ymd(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    static String ymd(int months, int day) {
        // day is 1-based, so ymd(-1, 10) is the 10th of last month. A day past the month's end
        // rolls over.
        return ymd(month(months, day - 1));
    }

    /** A later launch with these start,end records in the DB. */
    MainActivity later(String... records) {
        // records must come in start, end pairs.
        for (int i = 0; i < records.length; i += 2) PeriodRecordBean.insertPeriodRecord(ctx, records[i], records[i + 1]);
        // SplashActivity opens MainActivity directly when IS_FINISH_INITIAL is set, so no date
        // picker is shown.
        SharedPreferencesStorage.setBooleanValue(ctx, SharedPreferencesStorage.IS_FINISH_INITIAL, true);
        SharedPreferencesStorage.setBooleanValue(ctx, SharedPreferencesStorage.IS_NEW_INSTALL, false);
        return AppStart.launch();
    }

    static void click(MainActivity m, int id, int times) {
        for (int i = 0; i < times; i++) {
            // The looper is idled after every tap so each month change finishes before the next
            // tap.
            m.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int mark(MainActivity m, int months, int day) {
        return AppStart.mark(m, ymd(months, day));
    }

    @Test
    public void firstLaunchStoresTheDateAndSeedsTheRecordOnce() throws Exception {
        // The 10th of last month.
        String start = ymd(-1, 10);
        AppStart.firstLaunch(start);
        assertEquals(start, SharedPreferencesStorage.getStringValue(ctx, SharedPreferencesStorage.LAST_PERIOD_DATE));
        assertTrue(SharedPreferencesStorage.getBooleanValue(ctx, SharedPreferencesStorage.IS_FINISH_INITIAL));
        ActualPeriodDate record = PeriodRecordBean.queryLatestRecord(ctx);
        assertEquals(start, record.startDate);
        // The seeded record ends four days after the chosen start, on the 14th, five days
        // inclusive.
        assertEquals(ymd(-1, 14), record.endDate);

        // A second launch must show no new dialog and must not insert a second record.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertNotNull(AppStart.launch());
        assertEquals("no second date picker", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, PeriodRecordBean.queryRecordByDesc(ctx).size());
    }

    @Test
    public void periodFromLastMonthMarksItsDaysPredictionAndOvulation() throws Exception {
        // Starts 7 days before this month's 1st: ovulation window the 3rd to 12th, ovulation day
        // the 8th, predicted period the 22nd to 26th of this month.
        MainActivity m = AppStart.firstLaunch(ymd(month(0, -7)));
        for (int d = 2; d <= 27; d++) {
            // From a start seven days before the 1st: start + 28 days is the 22nd, and the
            // predicted period runs to the 26th. The ovulation day is 14 days earlier, the 8th,
            // inside the window from the 3rd to the 12th. Days 2 and 27 check the unmarked edges.
            int want = d == 8 ? OVULATION : d >= 3 && d <= 12 ? WINDOW : d >= 22 && d <= 26 ? PREDICTED : 0;
            assertEquals("day " + d, want, mark(m, 0, d));
        }
        int[] legend = {R.id.actual_period_date_img, R.id.predicted_period_date_img, R.id.ovulation_img, R.id.ovulation_day_img};
        int[] colours = {ACTUAL, PREDICTED, WINDOW, OVULATION};
        // legend and colours are parallel arrays. Each legend image must carry a MULTIPLY filter
        // of its colour.
        for (int i = 0; i < 4; i++) {
            ImageView img = m.findViewById(legend[i]);
            assertEquals(new PorterDuffColorFilter(colours[i], PorterDuff.Mode.MULTIPLY), img.getDrawable().getColorFilter());
        }

        click(m, R.id.btn_prev, 1);
        for (int d = -8; d <= -1; d++) {
            // Offsets are relative to this month's 1st. The actual period covers -7 to -3, and -8,
            // -2 and -1 must stay unmarked.
            assertEquals("day " + d, d >= -7 && d <= -3 ? ACTUAL : 0, AppStart.mark(m, ymd(month(0, d))));
        }
    }

    @Test
    public void nextAndPrevShowTheOtherMonthsMarks() {
        // A record from the 1st to the 5th of next month leaves this month's 1st unmarked.
        MainActivity m = later(ymd(1, 1), ymd(1, 5));
        assertEquals(0, mark(m, 0, 1));

        click(m, R.id.btn_next, 1);
        assertEquals(ACTUAL, mark(m, 1, 1));
        assertEquals(ACTUAL, mark(m, 1, 5));
        // The 15th is 14 days after the record's start; the 10th falls in the window before it.
        assertEquals(WINDOW, mark(m, 1, 10));
        assertEquals(OVULATION, mark(m, 1, 15));

        click(m, R.id.btn_prev, 1);
        assertEquals(0, mark(m, 0, 1));
        // Returning to the current month must reselect today's cell and show the today label
        // again.
        assertTrue(AppStart.cell(m, AppStart.fromToday(0)).isSelected());
        assertEquals(View.VISIBLE, m.todayTextView.getVisibility());
    }

    @Test
    public void tappedDayShowsItsHeaderAndDiary() {
        // This month's 1st, or the 2nd when today is the 1st, so the diary day is never today; the
        // test later taps today and expects no diary.
        Calendar day = month(0, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 0);
        DiaryBean.insertDiary(ctx, "1,3", "2", "Headache all day", ymd(day));
        MainActivity m = later();

        AppStart.cell(m, ymd(day)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("MMMM d", Locale.US).format(day.getTime()), m.monthDayTextView.getText().toString());
        assertEquals(String.valueOf(day.get(Calendar.YEAR)), m.yearTextView.getText().toString());
        assertEquals(View.GONE, m.todayTextView.getVisibility());
        // Symptom codes "1,3" must show the first and third symptom icons, and mood "2" only the
        // second mood icon.
        assertTrue(m.daySymptom1Img.isShown() && m.daySymptom3Img.isShown() && m.dayMood2Img.isShown());
        assertFalse(m.daySymptom2Img.isShown() || m.dayMood1Img.isShown());
        assertTrue(m.dailyContentTextView.isShown());
        assertEquals("Headache all day", m.dailyContentTextView.getText().toString());

        // Tapping today must hide the diary panel and show the "Today" label.
        AppStart.cell(m, AppStart.fromToday(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, m.todayTextView.getVisibility());
        assertEquals("Today", m.todayTextView.getText().toString());
        assertFalse(m.daySymptom1Img.isShown() || m.dailyContentTextView.isShown());
    }

    @Test
    public void periodStartingOnThe31stIsMarkedInItsMonth() {
        // The nearest past 31-day month followed by a shorter one.
        int k = 1;
        while (month(-k, 0).getActualMaximum(Calendar.DAY_OF_MONTH) < 31 || month(-k + 1, 0).getActualMaximum(Calendar.DAY_OF_MONTH) == 31) k++;
        // The record runs from that month's 31st to month(-k, 34), the 1st moved 34 days, which is
        // the 4th of the following month.
        MainActivity m = later(ymd(-k, 31), ymd(month(-k, 34)));

        // k previous taps reach that month. The 31st must be marked and the 30th must not.
        click(m, R.id.btn_prev, k);
        assertEquals(ACTUAL, mark(m, -k, 31));
        assertEquals(0, mark(m, -k, 30));
    }

    @Test
    public void januaryShowsDecemberRecordsPredictions() {
        // Calendar.MONTH is 0-based, so k previous taps reach this year's January; in March, k =
        // 2.
        int k = Calendar.getInstance().get(Calendar.MONTH); // 0 in January: go to last year's
        if (k == 0) k = 12;
        // The record is December 20 to 24 of the year before that January.
        MainActivity m = later(ymd(-k - 1, 20), ymd(-k - 1, 24));

        click(m, R.id.btn_prev, k);
        assertEquals("January", m.monthDayTextView.getText().toString().split(" ")[0]);
        // December 20 + 28: predicted January 17 to 21, ovulation day January 3 in its window.
        for (int d = 1; d <= 22; d++) {
            // The window is expected to run from December 29 to January 7, five days before to
            // four after the 3rd, so January 1 to 7 are all window days apart from the 3rd itself.
            int want = d == 3 ? OVULATION : d <= 7 ? WINDOW : d >= 17 && d <= 21 ? PREDICTED : 0;
            assertEquals("day " + d, want, mark(m, -k, d));
        }
    }
}
