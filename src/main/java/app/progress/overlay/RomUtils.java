package app.progress.overlay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.progress.overlay.rom.VersionUtils;
import app.rom.match.RomMatcher;

/**
 * The ROM checks of the float-window check and the guides, on top of the ROM detection of
 * com.calvoro.wall.RomUtils. The guide codes name the guide pages: 2000 MIUI (2001 from V8),
 * 2001 also Flyme and Smartisan, 2006 EMUI, 2007 Harmony, 2010 ColorOS, 2011 a 4.5 ROM version, 2012 Vivo.
 */
public class RomUtils extends com.calvoro.wall.RomUtils {

    public static boolean isFlyme() { return isRom("FLYME"); }
    public static boolean isSmartisan() { return isRom("SMARTISAN"); }
    public static boolean isLetv() { return isRom("LETV"); }
    public static boolean isLenovo() { return isRom("LENOVO"); }
    public static boolean isZte() { return isRom("ZTE"); }
    public static boolean isVivoOs() { return isVivo(); }

    /** The MIUI version number, e.g. 8 for "V8"; 0 when none. */
    private static int miuiVersion() {
        String name = RomMatcher.getSystemProperty("ro.miui.ui.version.name");
        try {
            return name != null && name.startsWith("V") ? Integer.parseInt(name.substring(1)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isMiuiV5() { return isMiui() && miuiVersion() == 5; }
    public static boolean isMiuiV6() { return isMiui() && miuiVersion() == 6; }

    /** The table of specific ROM builds (RomMatcher) names the special ROMs. */
    public static boolean isSpecialRom() { return RomMatcher.hasMatchingRom(); }

    /** A permission settings screen: MIUI's permission editor or the system's overlay page. */
    public static boolean hasPermissionSettings(Context context) {
        Intent miui = new Intent("miui.intent.action.APP_PERM_EDITOR");
        Intent overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        return !context.getPackageManager().queryIntentActivities(miui, 0).isEmpty()
                || !context.getPackageManager().queryIntentActivities(overlay, 0).isEmpty();
    }

    /** App-op 24 is the float-window op. */
    public static boolean isMiuiOpAllowed(Context context) { return checkOverlayLegacy(context); }
    public static boolean checkOverlayLegacy(Context context) { return PermissionChecker.checkAppOp(context, 24); }
    public static boolean checkOverlayNew(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
    public static boolean canDrawOverlaysOnRom(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(context) : checkOverlayLegacy(context);
    }

    public static boolean isGuide2000Rom() { return isMiui(); }
    public static boolean isGuide2000RomVariant() { return Build.MODEL.contains("Redmi"); }
    public static boolean isGuide2001Variant() { return miuiVersion() >= 8; }
    public static boolean isGuide2001Rom() { return isFlyme(); }
    public static boolean isGuide2001RomVariant() { return isSmartisan(); }
    public static boolean isGuide2006Rom() { return isEmui(); }
    public static boolean isGuide2007Rom() { return isHarmony(); }
    public static boolean isGuide2010Rom() { return isOppo(); }
    public static boolean isGuide2012Device() { return isVivo(); }
}
