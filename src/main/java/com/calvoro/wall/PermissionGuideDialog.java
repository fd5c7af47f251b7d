package com.calvoro.wall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionGuideDialog extends AppCompatActivity {

    /**
     * Takes an Activity so the launch stays in the caller's task without a new-task flag.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PermissionGuideDialog.class);
        context.startActivity(intent);
    }

    private void onConfirmClicked(View view) {
        finish();
    }

    private void setupStub() {

    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(v -> PermissionGuideDialog.this.onConfirmClicked(v));
        TextView textView = (TextView) findViewById(R.id.tv_content);
        // The app's own name is inserted, highlighted, into the instruction.
        String strFormat = "找到<font color=\"#6762FF\">[" + getString(R.string.app_name) + "]</font>，并打开权限";
        textView.setText(Html.fromHtml(strFormat));
        textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(strFormat, 0) : Html.fromHtml(strFormat));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_guide_dialog);
        initViews();
        setupStub();
    }
}
