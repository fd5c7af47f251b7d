/*
 * Identifies the vendor system build by reading system properties through the getprop command and
 * caches the first match for the life of the process. isRom checks a fixed order of vendor
 * properties, then the build display string, and finally falls back to the upper-cased
 * manufacturer name. The is* helpers compare against that cached name, while isHarmony asks a
 * vendor class by reflection.
 */
package com.calvoro.wall;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Rom厂商判断
 */

public class RomUtils {
    /**
     * romProp holds the last value read during detection; romName is the cached result and stays
     * null until the first isRom call.
     */
    private static String romProp = null;
    private static String romName = null;

    public static boolean isEmui() {
        return isRom("EMUI");
    }

    public static boolean isHarmony() {
        try {
            // Invoking with the Class object as the target works only for a static method. A
            // missing class or method lands in the catch and yields false.
            Class hw = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = hw.getMethod("getOsBrand").invoke(hw);
            if (osBrand != null && "Harmony".equalsIgnoreCase(osBrand.toString()))
                return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /** Huawei's Harmony answers background popups through its own app-op (AppOpsHelper). */
    public static boolean needsAppOpsCheck() {
        return isHarmony();
    }

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isVivo() {
        return isRom("VIVO");
    }

    public static boolean isRom(String rom) {
        // Once romName is cached, later calls compare strings only and spawn no more getprop
        // processes.
        if (romName != null) {
            return romName.equals(rom);
        }
        // Order matters: a device exposing several of these properties is named after the first
        // one found, checking MIUI, then EMUI, OPPO, VIVO and SMARTISAN.
        romProp = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romProp)) {
            romName = "MIUI";
            return romName.equals(rom);
        }
        romProp = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(romProp)) {
            romName = "EMUI";
            return romName.equals(rom);
        }
        romProp = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(romProp)) {
            romName = "OPPO";
            return romName.equals(rom);
        }
        romProp = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(romProp)) {
            romName = "VIVO";
            return romName.equals(rom);
        }
        romProp = getSystemProperty("ro.smartisan.version");
        if (!TextUtils.isEmpty(romProp)) {
            romName = "SMARTISAN";
            return romName.equals(rom);
        }
        // DISPLAY is upper-cased before matching, so any letter case of FLYME counts.
        romProp = android.os.Build.DISPLAY;
        if (romProp.toUpperCase().contains("FLYME")) {
            romName = "FLYME";
            return romName.equals(rom);
        } else {
            romProp = "unknown";
            // An unlisted vendor can still be matched by passing its upper-cased manufacturer
            // string to isRom.
            romName = android.os.Build.MANUFACTURER.toUpperCase();
            return romName.equals(rom);
        }
    }

    /**
     * Returns the first line getprop prints, or null on an I/O failure or when there is no output.
     * Callers test the result with TextUtils.isEmpty, so null and an empty line both mean unset.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
            // destroy ends the getprop process once its first line has been read.
            p.destroy();
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return line;
    }

}
