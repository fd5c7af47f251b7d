/*
 * Looks up an installed package through PackageManager. getAppName asks for its ApplicationInfo
 * with no flags and returns the label as a String. getAppIcon returns its drawable. For a package
 * that is not installed, each method catches NameNotFoundException and returns null, so callers
 * must check the result.
 */
package com.tools.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Name and icon of an installed app; null when the package is not found. */
public class AppUtils {
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
