/*
 * Reports the device maker and a ROM version string. The version comes from the first of three
 * system properties that is set and non-empty, with Build.DISPLAY kept when none is.
 */
package app.progress.overlay;

import android.os.Build;
import android.text.TextUtils;

import app.rom.match.RomMatcher;

/** The maker and the ROM version string (Vivo, EMUI, MIUI properties, else Build.DISPLAY). */
public class RomInfo {

    public static BuildInfo getBuildInfo() {
        String version = Build.DISPLAY;
        // The order decides ties: a device setting both the Vivo and the EMUI property reports the
        // Vivo value.
        for (String key : new String[]{"ro.vivo.os.build.display.id", "ro.build.version.emui", "ro.miui.ui.version.name"}) {
            String value = RomMatcher.getSystemProperty(key);
            if (!TextUtils.isEmpty(value)) {
                version = value;
                break;
            }
        }
        return new BuildInfo(Build.MANUFACTURER, version);
    }

    public static class BuildInfo {
        private final String manufacturer;
        private final String romVersion;

        BuildInfo(String manufacturer, String romVersion) {
            this.manufacturer = manufacturer;
            // A null version becomes "", so readers such as a regex matcher can use it without a
            // null check.
            this.romVersion = romVersion == null ? "" : romVersion;
        }

        public String getManufacturer() { return manufacturer; }
        public String getRomVersion() { return romVersion; }
    }
}
