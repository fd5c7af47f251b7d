package com.test.rommatch.util;

import app.progress.overlay.Logger;

/** Usage statistics of the permission screens; the app has no statistics service, so they go to the log. */
public class StatTracker {
    public static void track(String page, String action) {
        Logger.log("StatTracker", page + " " + action);
    }

    public static void record(int type, boolean enabled) {
        Logger.log("StatTracker", type + " " + enabled);
    }
}
