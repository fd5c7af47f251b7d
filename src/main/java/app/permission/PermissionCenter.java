package app.permission;

import android.content.Context;

import app.progress.overlay.RomUtils;

/** The float-window checker of MIUI and ColorOS: their app-op. */
public class PermissionCenter {
    public interface Checker {
        boolean check(Context context);
    }

    public static Checker getChecker() {
        return RomUtils::isMiuiOpAllowed;
    }
}
