/*
 * Decides whether the app may draw floating windows over other apps. hasFloatWindowPermission
 * returns true outright unless isCheckSupported finds a newer release or a recognised ROM.
 * Otherwise checkFloatPermission picks one check per ROM, and the first matching branch wins. The
 * generic checks come last: Settings.canDrawOverlays on M and later, AppOpsManager.checkOp on
 * KitKat through Lollipop, and an ApplicationInfo flag bit on older releases.
 */
package app.progress.overlay;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.test.rommatch.util.AppContext;

import java.lang.reflect.Method;

import app.permission.PermissionCenter;
import app.progress.overlay.rom.VersionUtils;

public class PermissionChecker {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isCheckSupported() {
        // The SDK test is strict, so API 22 and later always pass, while Lollipop itself (API 21)
        // passes only through one of the ROM tests.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ||
                RomUtils.isMiui() ||
                RomUtils.isEmui() ||
                RomUtils.isFlyme() ||
                RomUtils.isOppo() ||
                RomUtils.isVivo() ||
                RomUtils.isSmartisan() ||
                VersionUtils.isVersionAtLeast(45) ||
                RomUtils.hasPermissionSettings(AppContext.get().getContext()) ||
                RomUtils.isSpecialRom();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean canDrawOverlays(Context context) {
        Boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Settings.canDrawOverlays is called by reflection. Any exception is printed and
                // leaves result false, while below M the method reports true.
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = true;
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
                Class clazz = appOpsManager.getClass();
                Class[] paramTypes = new Class[3];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                paramTypes[2] = String.class;
                // Looks up checkOp(int, int, String) on the runtime AppOpsManager class and passes
                // the op code, Binder.getCallingUid() and the app's package name.
                Method method = clazz.getDeclaredMethod("checkOp", paramTypes);
                int mode = (Integer) method.invoke(appOpsManager, op, Binder.getCallingUid(),
                        context.getPackageName());
                // Only MODE_ALLOWED counts as granted. Every other mode, a failed reflective call
                // and any release before KitKat give false.
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                Logger.log("HJW", e.getMessage());
            }
        } else {
            Logger.log("HJW", "Below API 19 cannot invoke!");
        }
        return false;
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return isCheckSupported() ? checkFloatPermission(context) : true;
    }

    private static boolean checkByModel(int sdkV, Context context) {
        boolean permission;
        String model = Build.MODEL;
        if ("vivo Y83A".equals(model)
                || "vivo NEX A".equals(model)
                || "vivo Y51A".equals(model)) {
            // For these three vivo models, either check is enough, and the non-short-circuit |
            // runs both.
            permission = RomUtils.checkOverlayLegacy(context) | canDrawOverlays(AppContext.get().getContext());
        } else if (sdkV < Build.VERSION_CODES.N) {
            permission = RomUtils.checkOverlayLegacy(context);
        } else {
            permission = RomUtils.checkOverlayNew(context);
        }
        return permission;
    }

    private static boolean checkFloatPermission(Context context) {
        if (context == null) {
            return false;
        }
        int sdkV = android.os.Build.VERSION.SDK_INT;
        boolean hasPermission;
        // This branch is tested first, so a Redmi model uses the stored "float_window_permission"
        // flag even if a later ROM test would also match. A missing or non-Boolean value reads as
        // false.
        if (RomUtils.isMiuiV5() || Build.MODEL.contains("Redmi")) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            hasPermission = preferenceStore.getBoolean("float_window_permission", false);
        } else if ((RomUtils.isMiui())
                || (RomUtils.isOppo())) {
            // Without the ROM's permission settings, MIUI and Oppo count as granted.
            if (RomUtils.hasPermissionSettings(context)) {
                hasPermission = PermissionCenter.getChecker().check(context);
            } else {
                hasPermission = true;
            }
        } else if (RomUtils.isVivo() && sdkV >= Build.VERSION_CODES.N ||
                RomUtils.isEmui() ||
                RomUtils.isSmartisan()) {
            // && binds tighter than ||, so only vivo on Android N or later lands here. Older vivo
            // falls to the later isVivo branch.
            hasPermission = RomUtils.canDrawOverlaysOnRom(context);
        } else if (RomUtils.isLetv()
                || RomUtils.isLenovo()
                || RomUtils.isZte()) {
            hasPermission = RomUtils.checkOverlayNew(context);
        } else if (RomUtils.isVivo()) {
            hasPermission = RomUtils.isMiuiOpAllowed(context);
        } else if (RomUtils.isSpecialRom()) {
            hasPermission = checkByModel(sdkV, context);
        } else if (sdkV >= Build.VERSION_CODES.M) {
            hasPermission = canDrawOverlays(context);
        } else if (sdkV >= Build.VERSION_CODES.KITKAT) {
            // On KitKat through Lollipop (API 19 to 22), the app-op check runs with code 24.
            hasPermission = checkAppOp(context, 24);
        } else {
            int flags = context.getApplicationInfo().flags;
            // Before KitKat, the result is whether bit 27 (134217728 = 1 << 27) of the application
            // flags is set.
            hasPermission = (flags & 134217728) == 134217728;
        }
        return hasPermission;
    }

}
