/*
 * Robolectric tests of the update check that MainActivity runs at launch against a local
 * AppServer. startServer opens the server on a free port with a single entry for this app's
 * package and sets the periodtracker.server property to its address; stopServer undoes both after
 * each test. downloadDialog polls the main looper until a MaterialDialog shows or a time limit
 * passes. A dialog is expected only when the server names another package as the current one.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zallalio.periodtracker.activity.MainActivity;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String URL = "https://example.com/newer.apk";
    /**
     * Counted down on every table lookup, so a test can wait until the app has actually asked the
     * server.
     */
    private final CountDownLatch asked = new CountDownLatch(1);
    private AppServer server;

    /** Starts the stand-in on a free port, naming current as the current package of this app. */
    private void startServer(String current) throws Exception {
        // Port 0 makes the system pick a free port, and the socket is closed at once so that
        // AppServer can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Map<String, String[]> table = new HashMap<String, String[]>() {
            @Override
            public String[] get(Object packageId) {
                asked.countDown();
                return super.get(packageId);
            }
        };
        // Each entry is a pair: the current package name, then the download URL.
        table.put("com.zallalio.periodtracker", new String[] {current, URL});
        server = new AppServer(port, table);
        System.setProperty("periodtracker.server", "http://localhost:" + port);
    }

    @After
    public void stopServer() {
        // server may be null, since the second test sets it to null after stopping it.
        if (server != null)
            server.stop();
        System.clearProperty("periodtracker.server");
    }

    /** The download dialog once the update check has posted it, or null after millis. */
    private static MaterialDialog downloadDialog(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // do-while checks at least once even when the deadline has already passed.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof MaterialDialog && dialog.isShowing())
                return (MaterialDialog) dialog;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }

    @Test
    public void anotherCurrentPackageOffersItsDownload() throws Exception {
        startServer("com.example.newer");
        MainActivity main = AppStart.firstLaunch(AppStart.fromToday(-3));

        MaterialDialog dialog = downloadDialog(10000);
        assertNotNull(dialog);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button opens the download URL with a view intent.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
    }

    @Test
    public void thisPackageCurrentOrServerStoppedShowsNoDialog() throws Exception {
        startServer("com.zallalio.periodtracker");
        AppStart.firstLaunch(AppStart.fromToday(-3));
        // Waiting for the lookup makes sure the check really ran, so the missing dialog below is
        // not just a check that hasn't finished yet.
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        assertNull(downloadDialog(1000));

        server.stop();
        server = null;
        // With the server stopped, the launch must still reach the calendar and show no dialog.
        MainActivity main = AppStart.launch();
        assertTrue(main.calendarView.isShown());
        assertNull(downloadDialog(1000));
    }
}
