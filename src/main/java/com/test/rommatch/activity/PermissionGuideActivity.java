package com.test.rommatch.activity;

import android.app.Activity;
import android.os.Build;

import com.calvoro.wall.RomUtils;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.GuideToast;

/** Starts the guide that goes with a permission's system page, by permission type and ROM. */
public class PermissionGuideActivity {
    /**
     * Auto start (type 3) has guide screens: the hw one on EMUI; on Oppo the A10 one from Android
     * 11, the three text steps on Android 10 and the older one before. Every other case shows the
     * guide toast with the permission's name.
     */
    public static void launch(int type, Activity activity) {
        if (type == 3 && RomUtils.isEmui()) {
            PermissionHwGuideActivity.launch(activity);
        } else if (type == 3 && RomUtils.isOppo()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionOppoA10AutoStartGuideActivity.start(activity);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                PermissionOppoA10MoreAutoStartGuideActivity.start(activity, type);
            } else {
                PermissionOppoAutoStartGuideActivity.start(activity);
            }
        } else {
            GuideToast.showRepeatingToast(AppContext.getPermissionLabel(type));
        }
    }
}
