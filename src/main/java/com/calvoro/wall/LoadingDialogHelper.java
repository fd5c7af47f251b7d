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
        // creating or showing it are swallowed.
        if (loadingDialog == null && activity != null) {
            try {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.showMessage(tips);
                loadingDialog.show();
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }


    /**
     * 隐藏加载动画
     */
    public static void dismissLoading() {
        // A dialog that is held but not showing stays in the field. After a dismiss attempt,
        // finally always clears it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // 忽略异常
            } finally {
                loadingDialog = null;
            }
        }
    }
}
