/*
 * Shows custom toasts built from the widget_toast layout, using the application from
 * Utils.getApp(). showToast inflates the layout, makes the icon visible with the given drawable
 * and sets the text. showLoading, showWarning and showSuccess only pick the drawable. showMessage
 * sets the text alone and leaves the icon as the layout defines it.
 */
package com.calvoro.wall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastHelper {
    static {
        // Runs once when the class is first used and needs Utils.getApp() to return the
        // application by then; the value read is not kept.
        Utils.getApp().getResources().getDimension(R.dimen.base_dp_100);
    }

    public ToastHelper() {
    }

    /**
     * 加载中
     */
    public static void showLoading(String message) {
        showToast(message, R.drawable.toast_loading);
    }

    /**
     * 仅文本
     */
    public static void showMessage(String message) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.widget_toast, null);
        TextView msgView = layout.findViewById(R.id.tv_msg);
        msgView.setText(message);
        show(layout);
    }

    private static void show(View layout) {
        // Each call makes a new Toast from the inflated view, and no duration is set here.
        Toast toast = new Toast(Utils.getApp());
        toast.setView(layout);
        toast.show();
    }

    /**
     * 带图标
     */
    public static void showToast(String message, int drawableId) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.widget_toast, null);

        ImageView iconView = layout.findViewById(R.id.iv_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(drawableId);

        TextView msgView = layout.findViewById(R.id.tv_msg);
        msgView.setText(message);
        show(layout);
    }

    /**
     * 错误提示
     */
    public static void showWarning(String message) {
            showToast(message, R.drawable.toast_warn);
    }

    /**
     * 成功提示
     */
    public static void showSuccess(String message) {
            showToast(message, R.drawable.toast_success);
    }
}
