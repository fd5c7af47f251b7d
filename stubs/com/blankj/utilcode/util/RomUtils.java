// Stand-in for blankj utilcode's RomUtils: isHuawei() tells a Huawei device from android.os.Build.
package com.blankj.utilcode.util;

import android.os.Build;

import java.util.Locale;

public final class RomUtils {
    public static boolean isHuawei() {
        return (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains("huawei");
    }
}
