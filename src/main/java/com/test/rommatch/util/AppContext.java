/*
 * Keeps process-wide state for the permission SDK in one static instance. init stores the
 * application context, which the intent builders and other callers read back. Permission types are
 * ints, and the same type number picks both the system settings page and the label shown for it.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The permission SDK's process-wide state: the app context, the style and the screen flags. */
public class AppContext {
    /**
     * getInstance and get both return this one object.
     */
    private static final AppContext INSTANCE = new AppContext();
    private static boolean guideShowing;
    private static boolean permissionListFinished;
    private static boolean running;
    /**
     * Null until init is called.
     */
    private Context context;
    private int style;
    private boolean debug;
    private String channel = "";
    private String productId = "";
    private String oaid = "";

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Only the application context is stored, so a passed activity is not held; init must run
        // before any method that uses the context.
        INSTANCE.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public int getStyle() {
        return style;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductId() {
        return productId;
    }

    public String getOaid() {
        return oaid;
    }

    /** The app's details page in the system settings. */
    public Intent getSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    /** The system page of a permission type, or null when the system has none for it. */
    public Intent getPermissionIntent(int type) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // Only types 1 (overlay) and 31 (write settings) have a page here; type 3, for example,
        // gives null, so callers must check.
        switch (type) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
            default:
                return null;
        }
    }

    public static String getPermissionLabel(int type) {
        // Unknown types give an empty label.
        switch (type) {
            case 1:
                return "悬浮窗";
            case 3:
                return "自启动";
            case 31:
                return "修改系统设置";
            case 32:
                return "锁屏显示";
            case 100:
                return "后台弹出界面";
            default:
                return "";
        }
    }

    public static void setGuideShowing(boolean showing) {
        guideShowing = showing;
    }

    public static void setPermissionListFinished(boolean finished) {
        permissionListFinished = finished;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
