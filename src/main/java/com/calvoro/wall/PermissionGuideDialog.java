/*
 * Guide screen telling the user to find the app, by its app_name string, and turn the permission
 * on; its confirm button closes it.
 */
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

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PermissionGuideDialog.class);
        activity.startActivity(intent);
    }

    private void onConfirmClicked(View view) {
        finish();
    }

    private void setupStub() {

    }

    private void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> PermissionGuideDialog.this.onConfirmClicked(v));
        TextView textView = findViewById(R.id.tv_content);
        // The app name comes from the string resource and is placed in a coloured font tag.
        String html = "找到<font color=\"#6762FF\">[" + getString(R.string.app_name) + "]</font>，并打开权限";
        textView.setText(Html.fromHtml(html));
        // This replaces the text set on the line above, using the flags form of fromHtml from API
        // 24 on.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide_dialog);
        initViews();
        setupStub();
    }
}
