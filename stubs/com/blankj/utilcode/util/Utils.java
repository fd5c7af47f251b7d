// Stand-in for blankj utilcode's Utils: init keeps the Application (getApp) and tracks the top (resumed) activity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class Utils {
    static Application app;
    static Activity top;

    public static Application getApp() {
        // Returns null before init, whereas blankj's getApp finds the Application by reflection
        // when init was not called.
        return app;
    }

    public static void init(Application application) {
        app = application;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { top = a; }
            @Override public void onActivityDestroyed(Activity a) { if (top == a) top = null; }
        });
    }

    public static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }
}
