/*
 * Shows a static three-step guide screen. onCreate fills three tip views from HTML string
 * resources, the third with the app's name inserted, then posts a move of the activity's own task
 * to the front 500ms later. There is no animation; onClick closes the screen.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;
import com.calvoro.wall.ThreadHelper;

import java.util.ArrayList;

import com.tools.app.AppUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    public PermissionOppoA10MoreAutoStartGuideActivity() {
        new Handler();
        new ArrayList<>(10);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context open this screen.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Any exception from moveTaskToFront is swallowed, so a failed move leaves the task in place.
     */
    private void bringTaskToFront(int id) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(id, 0);
        } catch (Exception e) {
            //ignored
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appName fills the format argument of the oppoa10_start_3 string before it is parsed as
        // HTML.
        String appName = AppUtils.getAppName(getApplicationContext(), getPackageName());
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);
        ((TextView) findViewById(R.id.tips_tv1)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv2)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.tips_tv3)).setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The task id is read on the main thread at creation, before the delayed post uses it.
        final int taskId = getTaskId();
        // Same delayed move-to-front as the other guides, posted through ThreadHelper. A refusal by
        // the system is ignored.
        ThreadHelper.runOnMainDelayed(()-> bringTaskToFront(taskId), 500L);
    }
    public void onClick(View v) {
        finish();
    }


}
