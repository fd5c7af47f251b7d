package com.calvoro.wall;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Keeps at most one dialog in a static field. Showing again while one is held does nothing.
 */
public class LoadingDialogHelper {
    @SuppressLint("StaticFieldLeak")
    private static LoadingDialog loadingDialog;


    /**
     * 显示基础加载动画
     *
     * @param activity 活动
     */
    public static void showLoading(Context activity) {
        showLoadingWithMessage(activity, "");
    }

    /**
     * 显示加载动画
     *
     * @param activity 活动
     * @param tips     提示
     */
    public static void showLoadingWithMessage(Context activity, String tips) {
        // Does nothing for a null context or while a dialog is already held. Exceptions from
        // creating or showing it are swallowed, and the unshown dialog is let go.
        if (loadingDialog == null && activity != null) {
            try {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.showMessage(tips);
                loadingDialog.show();
            } catch (Exception e) {
                // 忽略异常
                loadingDialog = null;
            }
        }
    }


    /**
     * 隐藏加载动画
     */
    public static void dismissLoading() {
        // A held dialog is dismissed if it still shows (the user may have cancelled it). finally
        // always clears the field.
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            } catch (Exception e) {
                // 忽略异常
            } finally {
                loadingDialog = null;
            }
        }
    }
}
