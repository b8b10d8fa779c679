/*
 * Robolectric tests that a launch shows MainActivity with its calendar and today label, and that
 * an activity is removed from the default EventBus once a newer launch replaces it.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallalio.periodtracker.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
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

    @Test
    public void aDestroyedMainActivityLeavesTheEventBus() throws Exception {
        MainActivity first = AppStart.firstLaunch(AppStart.fromToday(-3));
        assertTrue(EventBus.getDefault().isRegistered(first));
        // The first activity must be unregistered once the second is up, while the second stays
        // registered.
        MainActivity second = AppStart.launch();

        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(second));
    }
}
