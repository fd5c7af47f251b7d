/*
 * Bottom-sheet dialog asking where to apply a wallpaper: desktop, lock screen or both, with a
 * single desktop option for wallpaper type 1. Each option button calls the matching
 * SettingListener method, if one is set, and then dismisses the sheet; the close button only
 * dismisses. The listener is attached after construction through setListener.
 */
package com.calvoro.wall;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SettingBottomSheet extends BottomSheetDialog {

    private ImageView closeView;
    private ImageView desktopView;
    private ImageView lockScreenView;
    private ImageView setAllView;
    private ImageView desktopDynamicView;
    private TextView desktopDynamicText;
    private TextView setAllText;
    private TextView desktopText;

    private SettingListener listener;

    /**
     * callback is read only for its wallpaper type and is not stored. Type 1 hides the static
     * desktop, lock-screen and set-all choices, the title and their labels, leaving the dynamic
     * desktop option and close. Other types keep the layout's default visibility.
     */
    public SettingBottomSheet(Context context, String activityName, WallpaperCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_sheet_setting);
        closeView = findViewById(R.id.iv_close);
        desktopView = findViewById(R.id.iv_desktop);
        lockScreenView = findViewById(R.id.iv_lockscreen);
        setAllView = findViewById(R.id.iv_set_all);
        desktopDynamicView = findViewById(R.id.iv_desktop_dynamic);
        desktopDynamicText = findViewById(R.id.tv_desktop_dynamic);
        setAllText = findViewById(R.id.tv_set_all);
        desktopText = findViewById(R.id.tv_desktop);

        TextView title = findViewById(R.id.tv);
        // The title text is set for every type; for type 1 it is hidden just below.
        title.setText("设为锁屏");

        if (callback.getWallpaperType() == 1) {
            desktopDynamicView.setVisibility(View.VISIBLE);
            desktopDynamicText.setVisibility(View.VISIBLE);

            desktopView.setVisibility(View.GONE);
            lockScreenView.setVisibility(View.GONE);
            setAllView.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            desktopText.setVisibility(View.GONE);
            setAllText.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(this::onCloseClick);
        desktopView.setOnClickListener(this::onDesktopClick);
        // The dynamic desktop option reports onDesktop just as the static desktop button does, so
        // the listener cannot tell the two apart.
        desktopDynamicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDesktop();
                }
                SettingBottomSheet.this.dismiss();
            }
        });
        lockScreenView.setOnClickListener(this::onLockScreenClick);
        setAllView.setOnClickListener(this::onSetAllClick);
    }

    private void onDesktopClick(View view) {
        // The null check lets the sheet work without setListener; the click still dismisses it.
        if (listener != null) {
            listener.onDesktop();
        }
        dismiss();
    }

    private void onSetAllClick(View view) {
        if (listener != null) {
            listener.onSetAll();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onLockScreenClick(View view) {
        if (listener != null) {
            listener.onLockScreen();
        }
        dismiss();
    }

    /**
     * May be called after show, because each click reads the field only when it happens.
     */
    public void setListener(SettingListener listener) {
        this.listener = listener;
    }

    /**
     * Per click, at most one of these methods runs, and always before the sheet dismisses.
     */
    public interface SettingListener {
        void onDesktop();

        void onLockScreen();

        void onSetAll();
    }
}
