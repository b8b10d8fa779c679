package com.zallalio.periodtracker.io;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URLEncoder;

/**
 * Registers this device's push token with the app's server.
 */
public class FCMManager {

    /**
     * Runs on a worker thread, because both the token request and the post block. Any failure,
     * such as an uninitialised Firebase or an unreachable server, is printed and dropped.
     */
    public static void updateFCMToken(final Context context) {
        new Thread(new Runnable() {
            public void run() {
                InternetConnection httpConnection = null;

                try {
                    String token = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId()).getToken();
                    String requestData = "token=" + URLEncoder.encode(token, "UTF-8") + "&packageId=" + context.getPackageName()
                            + "&os=android";

                    httpConnection = new InternetConnection("/servlet/AppUpdateTokenServlet", 0);
                    httpConnection.sendGeneralResponse(requestData);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (httpConnection != null)
                        httpConnection.disconnect();
                }
            }
        }).start();
    }
}
