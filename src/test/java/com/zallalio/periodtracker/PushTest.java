/*
 * Robolectric tests of what MyFcmListenerService does with each kind of push message, and of the
 * dialogs that MainActivity shows for them. push builds a message with a fixed title and text and
 * hands it straight to a fresh service; tapped then reads the intent behind the single posted
 * notification. NEW_APP pushes are also stored through SharedPreferencesStorage, and a later
 * launch of MainActivity offers the stored app in a dialog that either button clears. Tests that
 * expect a second notification call cancelAll first so that tapped still sees exactly one.
 */
package com.zallalio.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.activity.SplashActivity;
import com.zallalio.periodtracker.service.MyFcmListenerService;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String LINK = "https://example.com/other";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is what records the notifications the service posts.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** Hands a push of type (may be null) with title "Hi", message "Hello" and extra_data (may be null) to the service. */
    private static void push(String type, String extraData) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("title", "Hi").addData("message", "Hello");
        if (type != null)
            message.addData("push_type", type);
        if (extraData != null)
            message.addData("extra_data", extraData);
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(message.build());
    }

    private static String newApp(String packageName) {
        // A NEW_APP extra_data body: the link the notification opens and the package it announces.
        return "{\"link\":\"" + LINK + "\",\"packageName\":\"" + packageName + "\"}";
    }

    /** The intent a tap on the one posted notification opens. */
    private Intent tapped() {
        assertEquals(1, notifications.size());
        // The notification's PendingIntent is read back through its shadow to get the intent it
        // would start.
        return shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    private String stored(String key) {
        return SharedPreferencesStorage.getStringValue(app, key);
    }

    private static AlertDialog shownDialog() {
        // Idling lets the dialog that MainActivity posts during its start appear before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int id) {
        AppStart.click(dialog.findViewById(id));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationPushOpensMainActivityWithItsText() {
        // The image path inside extra_data is passed on to MainActivity as IMAGE_URL.
        push("NOTIFICATION", "{\"image\":\"/a.png\"}");

        Intent tap = tapped();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("NOTIFICATION", tap.getStringExtra("TYPE"));
        assertEquals("Hi", tap.getStringExtra("TITLE"));
        assertEquals("Hello", tap.getStringExtra("MESSAGE"));
        assertEquals("/a.png", tap.getStringExtra("IMAGE_URL"));
    }

    @Test
    public void newAppPushAnnouncesAnUninstalledAppOnce() throws Exception {
        push("NEW_APP", newApp("com.example.other"));
        Intent tap = tapped();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(LINK, tap.getDataString());
        // The announced package is remembered, so a later push for it is ignored.
        assertTrue(stored(SharedPreferencesStorage.RECEIVED_PUSH_APP_DATA).contains("com.example.other"));
        assertEquals("com.example.other", new JSONObject(stored(SharedPreferencesStorage.NEW_APP_DATA)).getString("packageName"));

        // cancelAll clears the first notification, so the zero count below covers only the two new
        // pushes.
        manager.cancelAll();
        push("NEW_APP", newApp("com.example.other"));
        // The app's own package is installed, so this push is ignored too and NEW_APP_DATA still
        // names the first package.
        push("NEW_APP", newApp(app.getPackageName()));
        assertEquals(0, notifications.size());
        assertEquals("com.example.other", new JSONObject(stored(SharedPreferencesStorage.NEW_APP_DATA)).getString("packageName"));
    }

    @Test
    public void otherPushOpensTheLauncher() {
        push("PROMO", null);
        assertEquals(SplashActivity.class.getName(), tapped().getComponent().getClassName());

        manager.cancelAll();
        // A message with no push_type opens the launcher activity, just as an unknown type does.
        push(null, null);
        assertEquals(SplashActivity.class.getName(), tapped().getComponent().getClassName());
    }

    @Test
    public void tappedNotificationShowsItsDialogInMainActivity() throws Exception {
        AppStart.firstLaunch(AppStart.fromToday(-3));
        push("NOTIFICATION", null);
        // Starting MainActivity with the tapped intent is what shows the notification dialog.
        Robolectric.buildActivity(MainActivity.class, tapped()).setup();

        AlertDialog dialog = shownDialog();
        assertEquals("Hi", AppStart.text(dialog, R.id.notification_title));
        assertEquals("Hello", AppStart.text(dialog, R.id.notification_message));
        // Without extra_data there is no image, and this dialog has no cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.notification_img).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        click(dialog, R.id.notification_btn);
    }

    @Test
    public void storedNewAppIsOfferedOnLaunchAndClearedByEitherButton() throws Exception {
        String newApp = "{\"title\":\"New\",\"message\":\"Try it\",\"link\":\"" + LINK + "\"}";
        // Stored before launch, so the first launch finds it and shows the offer.
        SharedPreferencesStorage.setStringValue(app, SharedPreferencesStorage.NEW_APP_DATA, newApp);
        MainActivity main = AppStart.firstLaunch(AppStart.fromToday(-3));
        AlertDialog dialog = shownDialog();
        assertEquals("New", AppStart.text(dialog, R.id.notification_title));
        assertEquals("Try it", AppStart.text(dialog, R.id.notification_message));
        click(dialog, R.id.notification_btn);
        assertEquals(LINK, shadowOf(main).getNextStartedActivity().getDataString());
        // Pressing the main button opens the link and clears the stored offer to an empty string.
        assertEquals("", stored(SharedPreferencesStorage.NEW_APP_DATA));

        SharedPreferencesStorage.setStringValue(app, SharedPreferencesStorage.NEW_APP_DATA, newApp);
        main = AppStart.launch();
        // Cancel clears the offer as well but starts nothing.
        click(shownDialog(), R.id.cancel_btn);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", stored(SharedPreferencesStorage.NEW_APP_DATA));
    }
}
