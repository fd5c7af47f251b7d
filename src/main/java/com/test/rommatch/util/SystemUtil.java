/*
 * Gives the device's Android API level, read from Build.VERSION.SDK_INT.
 */
package com.test.rommatch.util;

import android.os.Build;

public class SystemUtil {
    public static int getVersion() {
        return Build.VERSION.SDK_INT;
    }
}
