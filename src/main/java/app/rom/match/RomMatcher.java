/*
 * Decides whether the device runs one of a fixed set of system builds. buildRomList creates the
 * table of manufacturer groups, each holding entries of system property key, expected value and
 * SDK level. findMatchingRom scans it in order, reading each property by reflection on
 * android.os.SystemProperties, and returns the first group with an entry that matches both the
 * property value and the exact SDK level.
 */
package app.rom.match;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.json.annotation.JsonKey;
import app.common.log.ActionLog;

/**
 * 按厂商、系统属性和 sdk 版本匹配 ROM
 */
public class RomMatcher {


    /**
     * 厂商
     */
    @JsonKey("manufacturer")
    public String manufacturer;

    /**
     * 厂商的ROM 列表
     */
    @JsonKey("rom")
    public List<RomEntry> roms = new ArrayList<RomEntry>();


    /**
     * 判断是不是匹配到rom
     */
    public static boolean hasMatchingRom() {
        // Rebuilds the table and reads system properties on every call; nothing is cached.
        return findMatchingRom() != null;
    }


    /**
     * 找到匹配的ROM项目，没找到就返回null
     * 前提，要求厂商信息相同，匹配到额外的rom字段 又匹配到了sdk版本，才算匹配
     */

    public static RomMatcher findMatchingRom() {
        // A fresh list on every call, returned as a raw List and assigned here as
        // List<RomMatcher>.
        List<RomMatcher> romList = RomMatcher.buildRomList();
        if (romList == null || romList.size() < 0) {
            return null;
        }
        for (int i = 0; i < romList.size(); i++) {
            RomMatcher item = romList.get(i);
            if (TextUtils.isEmpty(item.manufacturer)) {
                continue;
            }
            // Compared ignoring case, so a group name in any letter case matches
            // Build.MANUFACTURER; groups with a null or empty name were skipped above.
            boolean sameManufacturer = Build.MANUFACTURER.equalsIgnoreCase(item.manufacturer);
            if (!sameManufacturer) {
                continue;
            }
            List<RomMatcher.RomEntry> roms = item.roms;
            // A null list skips the group, and an empty one simply runs no iterations.
            if (roms == null || roms.size() < 0) {
                continue;
            }
            for (int j = 0; j < roms.size(); j++) {
                RomMatcher.RomEntry entry = roms.get(j);
                if (entry == null) {
                    continue;
                }
                // Entries with a null or empty key or value never match, which also keeps the
                // empty result of a failed lookup out of the comparison.
                if (TextUtils.isEmpty(entry.roKey) || TextUtils.isEmpty(entry.roValue)) {
                    continue;
                }
                // 只处理以 ro. 开头的系统属性
                if (!entry.roKey.startsWith("ro.")) {
                    continue;
                }
                String expectedValue = entry.roValue;
                String systemValue = getSystemProperty(entry.roKey);
                // The value must be equal exactly and case-sensitively, then SDK_INT must equal
                // the entry's level, so an entry for N (24) matches only on 24, not on 25.
                if (matchesRomValue(expectedValue, systemValue)) {
                    // 再匹配 sdk 版本
                    int sdk = Build.VERSION.SDK_INT;
                    int requiredSdk = entry.osVersion;
                    if (sdk == requiredSdk) {
                        ActionLog.log("callReplaceData :" + item.manufacturer + "  rom  " + item.roms);
                        // Returns the whole manufacturer group, not the matching entry, and later
                        // groups are not checked.
                        return item;
                    }
                }
            }


        }
        // Null when no group matches, including when the manufacturer matches but no entry agrees
        // on both value and SDK.
        return null;

    }

    /**
     * 反射获取系统的rom值
     */
    public static String getSystemProperty(String key) {
        // Stays the empty string when any caught reflection failure occurs; each one is printed
        // and swallowed.
        String result = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            // The method is static, so invoke takes a null receiver.
            result = (String) method.invoke(null, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 匹配2个值，相同即匹配
     *
     * @param source  源数据
     * @param against 被匹配数据
     */
    private static boolean matchesRomValue(String source, String against) {
        // TextUtils.equals is null-safe and treats two nulls as equal.
        return TextUtils.equals(source, against);
    }


    /**
     * builder  出rom的值
     */
    public static List buildRomList() {
        // Builds three manufacturer groups in scan order with two, eight and one entries; the
        // first group that matches wins.
        List<RomMatcher> romList = new ArrayList<RomMatcher>();

        RomMatcher vivoRes = new RomMatcher();
        vivoRes.manufacturer = "vivo";
        RomMatcher.RomEntry vivoRom = new RomEntry();
        vivoRom.roKey = "ro.vivo.os.build.display.id";
        vivoRom.roValue = "Funtouch OS_3.1";
        vivoRom.osVersion = Build.VERSION_CODES.N_MR1;
        vivoRes.roms.add(vivoRom);
        RomMatcher.RomEntry vivoRom2 = new RomEntry();
        vivoRom2.roKey = "ro.vivo.os.build.display.id";
        vivoRom2.roValue = "Funtouch OS_3.2";
        vivoRom2.osVersion = Build.VERSION_CODES.N_MR1;
        vivoRes.roms.add(vivoRom2);
        romList.add(vivoRes);

        RomMatcher huaweiRes = new RomMatcher();
        huaweiRes.manufacturer = "HUAWEI";
        RomMatcher.RomEntry rom = new RomEntry();
        rom.roKey = "ro.build.version.emui";
        rom.roValue = "EmotionUI_5.0.1";
        rom.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom);
        RomMatcher.RomEntry rom2 = new RomEntry();
        rom2.roKey = "ro.build.version.emui";
        rom2.roValue = "EmotionUI_5.0.2";
        rom2.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom2);
        RomMatcher.RomEntry rom3 = new RomEntry();
        rom3.roKey = "ro.build.version.emui";
        rom3.roValue = "EmotionUI_5.0.3";
        rom3.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom3);

        RomMatcher.RomEntry rom4 = new RomEntry();
        rom4.roKey = "ro.build.version.emui";
        rom4.roValue = "EmotionUI_5.1";
        rom4.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom4);
        RomMatcher.RomEntry rom5 = new RomEntry();
        rom5.roKey = "ro.build.version.emui";
        rom5.roValue = "EmotionUI_5.1.3";
        rom5.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom5);
        RomMatcher.RomEntry rom6 = new RomEntry();
        rom6.roKey = "ro.build.version.emui";
        rom6.roValue = "EmotionUI_5.1.2";
        rom6.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom6);

        RomMatcher.RomEntry rom7 = new RomEntry();
        rom7.roKey = "ro.build.version.emui";
        rom7.roValue = "EmotionUI_5.1";
        rom7.osVersion = Build.VERSION_CODES.N;
        huaweiRes.roms.add(rom7);

        RomMatcher.RomEntry rom8 = new RomEntry();
        rom8.roKey = "ro.build.version.emui";
        rom8.roValue = "EmotionUI_8.0.0";
        rom8.osVersion = Build.VERSION_CODES.O;
        huaweiRes.roms.add(rom8);
        romList.add(huaweiRes);

        RomMatcher xiaomiRes = new RomMatcher();
        xiaomiRes.manufacturer = "xiaomi";
        RomMatcher.RomEntry rom01 = new RomEntry();
        rom01.roKey = "ro.miui.ui.version.name";
        rom01.roValue = "V9";
        rom01.osVersion = Build.VERSION_CODES.O;
        xiaomiRes.roms.add(rom01);
        romList.add(xiaomiRes);
        return romList;
    }


    /**
     * One property check: the key read from the system, the value expected, and the exact SDK
     * level required.
     */
    private static class RomEntry {
        @JsonKey("ro_value")
        public String roValue;
        @JsonKey("ro_key")
        public String roKey;
        @JsonKey("os_version")
        public int osVersion;
    }
}
