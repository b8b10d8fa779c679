/*
 * Turns each incoming Firebase Cloud Messaging data message into at most one local notification.
 * onMessageReceived hands the data map to sendNotification, which makes sure the notification
 * channel exists on Android O and later, then branches on push_type. The NEW_APP branch reads and
 * extends a comma-separated package list kept through SharedPreferencesStorage, so each package is
 * handled only once. All branches post under the same notification id, so a new push replaces one
 * still on screen.
 */
package com.zallalio.periodtracker.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.activity.MainActivity;
import com.zallalio.periodtracker.activity.SplashActivity;
import com.zallalio.periodtracker.storage.SharedPreferencesStorage;
import com.zallalio.periodtracker.util.PhoneManager;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service class for handle FCM
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    private static Object blocker = new Object();
    /**
     * Fetched lazily on the first message and reused for the channel lookup on later messages
     * handled by the same service instance.
     */
    private NotificationManager notificationManager;
    private final String ACTION_NOTIFICATION = "ACTION_NOTIFICATION";
    /**
     * Shared by every branch, so notifications replace each other instead of stacking.
     */
    private int notifyID = 5961;
    private String notificationChannelName = "NOTIFICATION";
    /**
     * The builders pass this id on every API level; it only has an effect from Android O, where
     * the channel is created on the first message.
     */
    private String notificationChannelId = "com.zallalio.periodtracker" + ".NOTIFICATION_CHANNEL";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read, so each push must carry its fields as data keys.
        sendNotification(remoteMessage.getData());
    }

    /**
     * Posts one notification chosen by push_type. NEW_APP links to an app that is not installed,
     * NOTIFICATION opens MainActivity with the text and an optional image, and any other value
     * opens SplashActivity, as does a message without push_type.
     */
    private void sendNotification(Map data) {
        // A missing key yields null; a null pushType matches neither equalsIgnoreCase test and
        // falls through to the final branch.
        String pushType = (String) data.get("push_type");
        String title = (String) data.get("title");
        String message = (String) data.get("message");

        Intent intent = null;
        Uri soundUri;

        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channels exist only from API 26. Below it the sound, lights and priority set on the
        // builders apply directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Check if channel exist
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
            // The channel is created only when the lookup finds nothing, so later messages reuse
            // it. IMPORTANCE_HIGH lets its notifications show as heads-up.
            if (notificationChannel == null) {
                // Create new channel if not exist
                NotificationChannel channel = new NotificationChannel(notificationChannelId,
                        notificationChannelName, android.app.NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Stays empty unless a NOTIFICATION push carries an image, and is sent on as IMAGE_URL
        // either way.
        String imageUrl = "";
        if ("NEW_APP".equalsIgnoreCase(pushType)) {
            // A NEW_APP push without extra_data posts nothing.
            if (data.containsKey("extra_data")) {
                try {
                    // extra_data is itself a JSON string inside the data map; a parse error is
                    // caught below and nothing is posted.
                    JSONObject jsonObject = new JSONObject((String) data.get("extra_data"));

                    String link = "";
                    // isNull is true both for a missing key and for a JSON null, so either leaves
                    // link empty.
                    if (!jsonObject.isNull("link"))
                        link = jsonObject.getString("link");

                    String packageName = "";
                    if (!jsonObject.isNull("packageName"))
                        packageName = jsonObject.getString("packageName");

                    // getStringValue returns an empty string when nothing is stored yet, so the
                    // first split yields a single empty entry.
                    String newAppData = SharedPreferencesStorage.getStringValue(getApplicationContext(), SharedPreferencesStorage.RECEIVED_PUSH_APP_DATA);
                    // A package already in the stored list is skipped, so each app is announced
                    // only once. It is recorded even when it turns out to be installed, so later
                    // pushes for it stay silent. The list starts as an empty string, so two new
                    // packages give ", pkg1, pkg2". The match is against the list's whole entries.
                    if (packageName.length() > 0 && !Arrays.asList(newAppData.split(", ")).contains(packageName)) {
                        // Add package name to preference
                        newAppData = newAppData + ", " + packageName;
                        // Written before the install check, so an app found installed is still
                        // recorded.
                        SharedPreferencesStorage.setStringValue(getApplicationContext(), SharedPreferencesStorage.RECEIVED_PUSH_APP_DATA, newAppData);

                        // Show notification if package not installed
                        if (packageName != null && !PhoneManager.isPackageInstalled(packageName, getApplicationContext())) {
                            // Holds the full extra_data JSON of the most recently announced app
                            // only; each new announcement overwrites it.
                            SharedPreferencesStorage.setStringValue(getApplicationContext(), SharedPreferencesStorage.NEW_APP_DATA, jsonObject.toString());

                            // Tapping opens the link with whichever app handles ACTION_VIEW for
                            // that URI.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            // Request code 0 is used in every branch. FLAG_UPDATE_CURRENT makes a
                            // matching PendingIntent take this intent's extras.
                            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Lights and priority shape the notification only below Android O;
                            // from O the channel's settings govern it.
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setSound(soundUri)
                                    .setLights(Color.BLUE, 500, 1000)
                                    .setAutoCancel(true)
                                    .setPriority(android.app.Notification.PRIORITY_HIGH)
                                    .setContentIntent(pendingIntent);


                            // Title and message come straight from the data map and may be null.
                            notificationBuilder.setContentTitle(title);
                            notificationBuilder.setContentText(message);

                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Reuses notifyID, replacing any notification still shown from an
                            // earlier push.
                            notificationManager.notify(notifyID, notificationBuilder.build());
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, in JSON parsing or in the preference calls, is only logged
                    // and no notification is posted.
                    e.printStackTrace();
                }
            }
        } else if ("NOTIFICATION".equalsIgnoreCase(pushType)) {
            // Unlike NEW_APP, a missing or malformed extra_data only loses the image; the
            // notification is still posted.
            if (data.containsKey("extra_data")) {
                try {
                    JSONObject jsonObject = new JSONObject((String) data.get("extra_data"));
                    if (!jsonObject.isNull("image"))
                        imageUrl = jsonObject.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // NEW_TASK is needed to start an activity from a service; together with CLEAR_TASK it
            // replaces any existing task, so MainActivity starts fresh.
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Appending the current time in milliseconds gives each intent a distinct action, so
            // PendingIntent.getActivity matches no earlier intent and builds a new PendingIntent
            // with these extras.
            intent.setAction(ACTION_NOTIFICATION + System.currentTimeMillis());
            // MainActivity receives the push type under TYPE, while the final branch uses
            // PUSH_TYPE for the same value.
            intent.putExtra("TYPE", pushType);
            intent.putExtra("TITLE", title);
            intent.putExtra("MESSAGE", message);
            intent.putExtra("IMAGE_URL", imageUrl);

            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(soundUri)
                    .setLights(Color.BLUE, 500, 1000)
                    .setAutoCancel(true)
                    .setPriority(android.app.Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyID, notificationBuilder.build());
        } else {
            // Fallback for a null or unrecognised push_type: it opens SplashActivity, and the
            // notification gets no title or text of its own.
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ACTION_NOTIFICATION + System.currentTimeMillis());
            intent.putExtra("PUSH_TYPE", pushType);
            // Carries the app name as TITLE; the pushed title and message are not passed on.
            intent.putExtra("TITLE", getString(R.string.app_name));

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(defaultSoundUri)
                    .setLights(Color.GREEN, 500, 1000)
                    .setAutoCancel(true)
                    .setPriority(android.app.Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Same id again, so this also replaces whatever notification is showing.
            notificationManager.notify(notifyID, notificationBuilder.build());
        }
    }
}
