// Stand-in for blankj utilcode's PermissionUtils: asks the top activity for runtime permissions ("STORAGE" = read/write external storage) and reports, once the activity comes back, whether all were granted.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (Utils.app.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        PermissionUtils u = new PermissionUtils();
        for (String p : permissions) {
            if ("STORAGE".equals(p)) {
                u.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                u.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                u.permissions.add(p);
            }
        }
        return u;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        String[] ps = permissions.toArray(new String[0]);
        Activity a = Utils.top;
        // With no resumed activity, nothing is asked and the callback just reports the current
        // grant state, whereas blankj's PermissionUtils asks through a transparent activity of its
        // own.
        if (a == null || isGranted(ps)) {
            report(ps);
            return;
        }
        // The system's permission screen pauses the activity; its answer is read when the activity resumes.
        Utils.app.registerActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            boolean paused;

            @Override public void onActivityPaused(Activity x) { paused |= x == a; }
            @Override public void onActivityResumed(Activity x) { if (x == a && paused) done(); }
            @Override public void onActivityDestroyed(Activity x) { if (x == a) done(); }

            private void done() {
                Utils.app.unregisterActivityLifecycleCallbacks(this);
                report(ps);
            }
        });
        a.requestPermissions(ps, 1);
    }

    private void report(String[] ps) {
        if (callback == null) return;
        if (isGranted(ps)) callback.onGranted();
        else callback.onDenied();
    }
}
