/*
 * Shows SettingBottomSheet and turns its three choices into SelectCallback type codes 1, 2 and 3,
 * always with init true.
 */
package com.calvoro.wall;

import android.app.Activity;
import android.content.Context;

public class SettingDialogHelper {
    public static void show(final Context context, WallpaperCallback callback, final int wallpaperType, int actId, final SelectCallback selectCallback) {
        // A null context or a finishing activity shows nothing and never calls selectCallback;
        // contexts that are not activities pass this check.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            String activityName;
            // actId 2 picks the local-making label and any other value picks the wallpaper-setting
            // label; the name is only passed on to the sheet.
            if (actId == 2) {
                activityName = "本地制作_类型选择弹窗";
            } else {
                activityName = "壁纸设置_类型选择弹窗";
            }
            SettingBottomSheet dialog = new SettingBottomSheet(context, activityName, callback);
            dialog.setListener(new SettingBottomSheet.SettingListener() {
                @Override
                public void onDesktop() {
                    selectCallback.onSelect(1, true);
                }

                @Override
                public void onLockScreen() {
                    selectCallback.onSelect(2, true);
                }

                @Override
                public void onSetAll() {
                    selectCallback.onSelect(3, true);
                }
            });
            dialog.show();
        }
    }

}
