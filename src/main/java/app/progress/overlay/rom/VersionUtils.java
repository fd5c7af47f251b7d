package app.progress.overlay.rom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.progress.overlay.RomInfo;

/** The ROM version as a number: "Funtouch OS_4.5" and "EmotionUI_4.5.1" give 45; none gives 0. */
public class VersionUtils {

    private static int versionCode() {
        Matcher m = Pattern.compile("(\\d+)\\.(\\d)").matcher(RomInfo.getBuildInfo().getRomVersion());
        return m.find() ? Integer.parseInt(m.group(1)) * 10 + Integer.parseInt(m.group(2)) : 0;
    }

    public static boolean isVersionAtLeast(int version) {
        return versionCode() >= version;
    }

    public static boolean matchesVersion(int version) {
        return versionCode() == version;
    }
}
