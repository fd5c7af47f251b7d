/*
 * A two-button confirmation dialog on AppCompatDialog, with a translucent style and no window
 * title. Its title, cancel and confirm texts come from the dialog_normal2 layout and can be
 * changed through the setters. Tapping cancel calls onFinish and tapping confirm calls onStart on
 * the DownloadStateListener, if one is set. Either tap then dismisses the dialog.
 */
package com.calvoro.wall;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.calvoro.wall.download.DownloadStateListener;

public class ConfirmDialog extends AppCompatDialog {

    private final TextView cancelView;
    private final TextView confirmView;
    private final TextView titleView;

    /**
     * Read at tap time, so setCallback can be called at any point before the user taps; while
     * null, both buttons only dismiss.
     */
    private DownloadStateListener callback;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.ttdownloader_translucent_dialog);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal2);
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onFinish();
                }
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onStart();
                }
                dismiss();
            }
        });
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setCallback(DownloadStateListener callback) {
        this.callback = callback;
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }
}
