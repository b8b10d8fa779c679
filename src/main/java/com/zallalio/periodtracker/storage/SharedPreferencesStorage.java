/*
 * Static helpers that read and write single values in the app's default SharedPreferences, keyed
 * by the String constants below. Each getter returns a fixed default when the key is absent, so
 * callers never see null. Each setter opens an editor, puts one value and commits it at once.
 */
package com.zallalio.periodtracker.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Store key values in preference with a manager
 */
public class SharedPreferencesStorage {

    public static final String LAST_PERIOD_DATE = "LAST_PERIOD_DATE";
    public static final int MORNING_REMINDER_INTENT_ID = 25;
    public static final String LANGUAGE = "LANGUAGE";
    public static final String IS_FINISH_INITIAL = "IS_FINISH_INITIAL";

    public static final String IS_NEW_INSTALL = "IS_NEW_INSTALL";
    public static final String IS_RATE = "IS_RATE";
    public static final String RATE_COUNT = "RATE_COUNT";
    /**
     * Holds the ", "-joined list of package names that the FCM service has already handled.
     */
    public static final String RECEIVED_PUSH_APP_DATA = "RECEIVED_PUSH_APP_DATA";
    public static final String NEW_APP_DATA = "NEW_APP_DATA";


    public static String getStringValue(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string for a missing key, which lets callers split or concatenate
        // without a null check.
        return sharedPreferences.getString(key, "");
    }

    public static boolean getBooleanValue(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // IS_NEW_INSTALL defaults to true, so it reads true until it is first written; every other
        // boolean defaults to false.
        if (key.equals(IS_NEW_INSTALL))
            return sharedPreferences.getBoolean(key, true);
        return sharedPreferences.getBoolean(key, false);
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0.
        return sharedPreferences.getInt(key, 0);
    }

    public static void setStringValue(Context context, String key, String val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(key, val);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        spe.commit();
    }

    public static void setBooleanValue(Context context, String key, boolean val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(key, val);
        spe.commit();
    }

    public static void setIntValue(Context context, String key, int val) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt(key, val);
        spe.commit();
    }
}
