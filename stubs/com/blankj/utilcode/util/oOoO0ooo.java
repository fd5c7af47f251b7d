// Stand-in for blankj utilcode's RomUtils: oo0OoOoo() tells a Huawei device from android.os.Build.
package com.blankj.utilcode.util;

import android.os.Build;

import java.util.Locale;

public final class oOoO0ooo {
    public static boolean oo0OoOoo() {
        return (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT).contains("huawei");
    }
}
