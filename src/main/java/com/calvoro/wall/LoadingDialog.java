/*
 * A title-less dialog with no dim behind it that shows the loading layout, plus an optional
 * message line.
 */
package com.calvoro.wall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class LoadingDialog extends AppCompatDialog {

    private final TextView contentView;

    public LoadingDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        contentView = findViewById(R.id.content);
    }

    /**
     * A null or empty message leaves the text view as it was, so an earlier message stays on
     * screen.
     */
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
            contentView.setVisibility(View.VISIBLE);
        }
    }

}
