/*
 * Robolectric tests of MainActivity's navigation drawer, its back-button handling and the rate
 * prompt that appears from the third launch. Each test launches activities through start, which
 * keeps them in started so that the rate tests can reach the third one by index. The UI is then
 * driven on the main looper: tapItem opens the drawer, steps its slide and fires a menu item, and
 * idle runs posted work over a simulated second. Rate checks read RATE_COUNT and IS_RATE through
 * SharedPreferencesStorage, so each launch within a test sees what the earlier launches stored.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.databinding.ActivityMainBinding;
import com.zallalio.periodtracker.databinding.NavHeaderMainBinding;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;

import java.io.InputStream;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Every launched activity in launch order, so started.get(2) is the third launch, the one that
     * shows the rate dialog.
     */
    private final List<MainActivity> started = new ArrayList<>();

    /**
     * A first launch passes the date three days before today, which the options tests find as the
     * latest period's start; later launches reuse the state already stored.
     */
    private MainActivity start(boolean first) throws Exception {
        MainActivity main = first ? AppStart.firstLaunch(AppStart.fromToday(-3)) : AppStart.launch();
        started.add(main);
        return main;
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host draws no frames, so the drawer's slide is stepped along here. */
    private static void slide(ActivityMainBinding b) {
        // Fifty steps of 20 ms cover one second of animation, and computeScroll after each step
        // moves the drawer along its scroller.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            b.drawerLayout.computeScroll();
        }
        idle();
    }

    private static void tapItem(ActivityMainBinding b, int id) {
        // The drawer is opened and allowed to settle first, so the item is fired from a visible
        // menu as a user would tap it.
        b.drawerLayout.openDrawer(GravityCompat.START);
        slide(b);
        // Flags 0 run the item's action through the navigation view's menu listener.
        b.navView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static MaterialDialog rateDialog() {
        // Returns the first MaterialDialog that is still showing, or null when none is, which lets
        // callers assert that no prompt appeared.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof MaterialDialog && d.isShowing()) return (MaterialDialog) d;
        return null;
    }

    @Test
    public void shareSendsFeatureImageAndTextThroughChooser() throws Exception {
        MainActivity main = start(true);
        ActivityMainBinding b = AppStart.binding(main);
        tapItem(b, R.id.nav_share);

        Intent chooser = null;
        // Twenty seconds, in nanoseconds, of real time, because the share image is prepared away
        // from the main thread.
        long deadline = System.nanoTime() + 20_000_000_000L;
        // Polling stops only when the chooser has been started and the loading view is hidden
        // again, or when the deadline passes.
        while ((chooser == null || b.loadingView.getVisibility() != View.GONE) && System.nanoTime() < deadline) {
            // The sleep gives the background work real time to run, and idle then runs the
            // callbacks it posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The chooser is taken once, since getNextStartedActivity removes each intent it
            // returns.
            if (chooser == null) chooser = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(View.GONE, b.loadingView.getVisibility());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I track my cycle with Period Tracker.", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.zallalio.periodtracker.fileprovider", stream.getAuthority());
        // Left open: closing a provider's stream needs java.io opened to the host on JDK 17.
        InputStream in = main.getContentResolver().openInputStream(stream);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to show that the provider serves a real
        // image without loading its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, size);
        assertTrue(size.outWidth > 0 && size.outHeight > 0);
    }

    @Test
    public void rateItemOpensStoreLink() throws Exception {
        MainActivity main = start(true);
        tapItem(AppStart.binding(main), R.id.nav_rate);

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(main.getString(R.string.googleplay_app_link), view.getDataString());
    }

    @Test
    public void drawerShowsHeaderAndItemsAndBackClosesIt() throws Exception {
        MainActivity main = start(true);
        ActivityMainBinding b = AppStart.binding(main);
        b.drawerLayout.openDrawer(GravityCompat.START);
        slide(b);

        // The header binding is read from the header view's tag, and the same view model instance
        // shows the header and the main layout share one model.
        assertTrue(b.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(1, b.navView.getHeaderCount());
        assertTrue(b.navView.getHeaderView(0).findViewById(R.id.welcome_text).isShown());
        assertSame(b.getViewModel(), ((NavHeaderMainBinding) b.navView.getHeaderView(0).getTag()).getViewModel());
        for (String title : new String[] {"Share", "Rate"}) {
            ArrayList<View> found = new ArrayList<>();
            b.navView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(title, found.isEmpty());
        }

        // With the drawer open, back only closes it: no exit toast appears and the activity stays
        // alive.
        main.onBackPressed();
        slide(b);
        assertFalse(b.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        MainActivity main = start(true);
        // The first press only shows the toast and starts the two-second window.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 s is more than the two-second window, so the next press counts as a new first press
        // and shows a second toast.
        Thread.sleep(2100); // the activity reads the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // This press falls within two seconds of the previous one, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static int rateCount() {
        return SharedPreferencesStorage.getIntValue(RuntimeEnvironment.getApplication(), "RATE_COUNT");
    }

    /** Three launches: no prompt on the first two (RATE_COUNT 1, 2), then the rate dialog. */
    private MaterialDialog thirdLaunch() throws Exception {
        start(true);
        assertEquals(1, rateCount());
        start(false);
        assertEquals(2, rateCount());
        assertNull(rateDialog());
        start(false);
        return rateDialog();
    }

    @Test
    public void rateDialogFromThirdLaunchUntilRated() throws Exception {
        // Positive marks the app as rated, so the fourth launch shows no dialog even though the
        // launch count keeps rising.
        MaterialDialog dialog = thirdLaunch();
        assertNotNull(dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesStorage.getBooleanValue(dialog.getContext(), "IS_RATE"));
        Intent market = shadowOf(started.get(2)).getNextStartedActivity();
        assertEquals("market://details?id=com.zallalio.periodtracker", market.getDataString());
        start(false);
        assertNull(rateDialog());
    }

    @Test
    public void rateFallsBackToWebLinkWithoutStoreApp() throws Exception {
        MaterialDialog dialog = thirdLaunch();
        // With activity checking on, an intent that no registered activity resolves fails to
        // start; only the web link gets a resolving browser entry below, so the market intent
        // fails and the app falls back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zallalio.periodtracker"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(dialog.getContext().getPackageManager()).addResolveInfoForIntent(web, browser);

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(web.getData(), shadowOf(started.get(2)).getNextStartedActivity().getData());
    }

    @Test
    public void notNowResetsCountAndQuietsNextLaunch() throws Exception {
        MaterialDialog dialog = thirdLaunch();
        // Not now sets RATE_COUNT back to 0 without setting IS_RATE, so the next launch counts 1
        // and stays quiet.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(0, rateCount());
        start(false);
        assertNull(rateDialog());
        assertFalse(SharedPreferencesStorage.getBooleanValue(dialog.getContext(), "IS_RATE"));
    }
}
