// Stand-in for blankj utilcode's ActivityUtils: the top (resumed) activity, and finishing it.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    public static Activity getTopActivity() {
        return Utils.top;
    }

    public static void oo0Oo00o() {
        Activity a = Utils.top;
        if (a != null) a.finish();
    }
}
