package com.zallalio.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallalio.periodtracker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityWithTheCalendar() throws Exception {
        MainActivity main = AppStart.firstLaunch(AppStart.fromToday(-3));

        assertTrue(main.calendarView.isShown());
        assertEquals(View.VISIBLE, main.todayTextView.getVisibility());
        assertTrue(main.calendarView.getChildCount() >= 4);
    }
}
