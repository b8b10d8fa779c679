package com.zallalio.periodtracker.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneManager {

    /**
     * True when the package manager knows packageName, that is, the app is installed.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
