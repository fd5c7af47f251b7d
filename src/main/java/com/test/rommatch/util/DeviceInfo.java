/*
 * Reads device and app values from the package manager, resources, locale, build constants and
 * secure settings, each through its own static getter.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/** The device values of ApiClient's common header. */
public class DeviceInfo {
    /**
     * Any lookup failure is swallowed and gives null, which the version getters turn into 0 or an
     * empty name.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getLanguage() { return Locale.getDefault().getLanguage(); }
    /**
     * densityDpi is the screen density in dots per inch, such as 480.
     */
    public static int getDpi(Context context) { return context.getResources().getDisplayMetrics().densityDpi; }
    public static String getSystemVersion() { return Build.VERSION.RELEASE; }
    public static String getModel() { return Build.MODEL; }
    public static String getBrand() { return Build.BRAND; }

    /** The Android id, which signatureD carries encrypted. */
    public static String getDeviceInfo(Context context) {
        // ANDROID_ID is read from secure settings; on Android 8 and later it can differ per app
        // signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
