// Stand-in for PermissionX: asks the activity for runtime permissions and, once it comes back, reports the granted and denied ones.
package com.permissionx.guolindev;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PermissionX {
    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();

    private PermissionX(Activity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionX init(Activity activity) {
        return new PermissionX(activity);
    }

    public PermissionX permissions(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!isGranted(activity, p)) denied.add(p);
        if (denied.isEmpty()) {
            report(callback);
            return;
        }
        // The system's permission screen pauses the activity; its answer is read when the activity resumes.
        Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            boolean paused;

            @Override public void onActivityPaused(Activity a) { paused |= a == activity; }
            @Override public void onActivityResumed(Activity a) { if (a == activity && paused) done(); }
            @Override public void onActivityDestroyed(Activity a) { if (a == activity) app.unregisterActivityLifecycleCallbacks(this); }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}

            private void done() {
                app.unregisterActivityLifecycleCallbacks(this);
                report(callback);
            }
        });
        // The result goes to the activity's own onRequestPermissionsResult with request code 1;
        // the library instead requests through a hidden fragment of its own, out of the activity's
        // sight.
        activity.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private void report(RequestCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions) (isGranted(activity, p) ? granted : denied).add(p);
        callback.onResult(denied.isEmpty(), granted, denied);
    }
}
