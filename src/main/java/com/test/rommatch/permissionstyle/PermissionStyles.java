/*
 * Maps the SDK's style number to layouts, drawables and the accent colour. Style 1 selects the
 * blue set, and every other value, not just 0, gets the pink default.
 */
package com.test.rommatch.permissionstyle;

import android.graphics.Color;

import com.test.rommatch.R;

/** Resources and colours of the SDK's two styles: 0 (pink, the default) and 1 (blue). */
public class PermissionStyles {
    /**
     * Parses the hex string, so style 1 gives the colour #00ACFF as an ARGB int.
     */
    public static int getColorValue(int style) {
        return Color.parseColor(getColorHexVariant(style));
    }

    public static String getColorHexVariant(int style) {
        return style == 1 ? "#00ACFF" : "#EB23A1";
    }

    public static int getPermissionItemLayout(int style) {
        return style == 1 ? R.layout.permission_item_style1 : R.layout.permission_item;
    }

    public static int getProgressDialogLayout(int style) {
        return style == 1 ? R.layout.permission_progress_style1 : R.layout.permission_progress;
    }

    public static int getOppoAutostartGuideLayout(int style) {
        return style == 1 ? R.layout.activity_permission_oppo_autostart_guide_style1 : R.layout.activity_permission_oppo_autostart_guide;
    }

    /**
     * Returns the same drawable whatever the style.
     */
    public static int getOpenIcon(int style) {
        return R.drawable.complete;
    }

    public static int getOpenButtonIcon(int style) {
        return style == 1 ? R.drawable.mi_style_btn_bg : R.drawable.repair_start_btn_bg;
    }

    public static int getGuideFingerImage(int style) {
        return style == 1 ? R.drawable.guide_finger_blue : R.drawable.guide_finger;
    }
}
