package app.accessibility.action;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.calvoro.wall.RomUtils;
import com.test.rommatch.util.AppContext;

import app.progress.overlay.AccessibilityHelper;
import app.progress.overlay.PermissionChecker;
import app.progress.overlay.PreferenceStore;

/**
 * The permission checks of the guide screens and the permission list. Types are those
 * PermissionGuideHelper stores: 1 float window, 3 autostart, 31 write settings, 32 lock screen
 * display, 100 background popup. checkPermissionStatus answers 3 for granted.
 */
public class RomPermissionUtils {

    public static boolean isAccessibilityPermissionOn(Context context) {
        return AccessibilityHelper.isAccessibilityEnabled(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return PermissionChecker.hasFloatWindowPermission(context);
    }

    public static boolean isPopupAllowed() {
        return isBackgroundPopupAllowed();
    }

    /** MIUI alone gates opening screens from the background, with its app-op 10021. */
    public static boolean isBackgroundPopupAllowed() {
        return !RomUtils.isMiui() || PermissionChecker.checkAppOp(AppContext.get().getContext(), 10021);
    }

    /** The lock screen display permission: MIUI's app-op 10020; other systems don't gate it. */
    public static boolean hasRequiredPermission(Context context) {
        return !RomUtils.isMiui() || PermissionChecker.checkAppOp(context, 10020);
    }

    /** Autostart has no system check: the answer the user gave in the guide is kept. */
    public static int checkPermissionStatus(Context context, int type, int mode) {
        boolean granted;
        switch (type) {
            case 1:
                granted = hasFloatWindowPermission(context);
                break;
            case 3:
                granted = PreferenceStore.getInstance(context).getBoolean("cm_permission_auto_start", false);
                break;
            case 31:
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
                break;
            case 32:
                granted = hasRequiredPermission(context);
                break;
            case 100:
                granted = isBackgroundPopupAllowed();
                break;
            default:
                granted = false;
        }
        return granted ? 3 : 2;
    }
}
