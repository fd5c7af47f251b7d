/*
 * Asks for a set of runtime permissions through PermissionX behind a small banner screen. The
 * static entry points check each permission first and call back at once if all are granted;
 * otherwise they start this activity with the message, the list and a timestamp tag, storing the
 * callback in a static map under that tag. The activity shows the message, runs the PermissionX
 * request and hands its result to the callback; if it is closed first, onDestroy reports each
 * permission's current state instead.
 */
package com.calvoro.wall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PermissionGuideActivity extends AppCompatActivity {
    /**
     * Shared by all instances and keyed by launch time; each entry is removed once, in
     * onPermissionResult or in onDestroy. Two launches in the same millisecond share a key, and
     * the second overwrites the first callback.
     */
    private static final HashMap<Long, ResultCallback> pendingCallbacks = new HashMap<>();

    public static void requestPermissions(FragmentActivity activity, String message, ResultCallback resultCallback, String... permissions) {
        // The varargs are copied into an ArrayList because the intent extra needs one.
        launchGuideIfNeeded(activity, message, resultCallback, new ArrayList<>(Arrays.asList(permissions)));
    }

    public static void launchGuideIfNeeded(FragmentActivity activity, String message, ResultCallback resultCallback, ArrayList<String> permissionList) {
        boolean allGranted;
        // For a finishing or destroyed caller nothing starts and the callback is never called.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Stops at the first permission not granted; an empty list counts as all granted.
        Iterator<String> it = permissionList.iterator();
        while (true) {
            if (it.hasNext()) {
                if (!PermissionX.isGranted(activity, it.next())) {
                    allGranted = false;
                    break;
                }
            } else {
                allGranted = true;
                break;
            }
        }
        if (allGranted) {
            if (resultCallback != null) {
                resultCallback.onResult(allGranted, permissionList, new ArrayList<>());
                return;
            }
            return;
        }
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra("EXTRA_MESSAGE", message);
        intent.putStringArrayListExtra("EXTRA_PERMISSIONS", permissionList);
        long currentTimeMillis = System.currentTimeMillis();
        intent.putExtra("EXTRA_TAG", currentTimeMillis);
        // A null callback is stored too; remove then returns null and nothing is called.
        pendingCallbacks.put(currentTimeMillis, resultCallback);
        activity.startActivity(intent);
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Removed before finish so that onDestroy, which follows, finds no entry and does not
        // report a second time.
        ResultCallback callback = pendingCallbacks.remove(getIntent().getLongExtra("EXTRA_TAG", 0L));
        finish();
        if (callback != null) {
            callback.onResult(allGranted, grantedList, deniedList);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for touches beyond the window; they
        // close the guide, and onDestroy then reports the current state.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind it, and
        // FLAG_NOT_TOUCHABLE keeps this window from taking touches itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full width, content height and top gravity make the window a banner at the top of the
        // screen.
        attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.layout_permission_guide);
        if (getIntent() != null && getIntent().hasExtra("EXTRA_MESSAGE")) {
            ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("EXTRA_MESSAGE"));
        }
        // Without a permission list no request is made; the callback stays stored until the
        // activity finishes and onDestroy reports.
        if (getIntent() == null || !getIntent().hasExtra("EXTRA_PERMISSIONS")) {
            return;
        }
        PermissionX.init(this).permissions(getIntent().getStringArrayListExtra("EXTRA_PERMISSIONS")).request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed by a touch outside or back before the answer: the caller still hears, with each
        // permission as it stands now.
        ResultCallback callback = isFinishing() ? pendingCallbacks.remove(getIntent().getLongExtra("EXTRA_TAG", 0L)) : null;
        if (callback != null) {
            ArrayList<String> grantedList = new ArrayList<>();
            ArrayList<String> deniedList = new ArrayList<>();
            for (String permission : getIntent().getStringArrayListExtra("EXTRA_PERMISSIONS")) {
                (PermissionX.isGranted(this, permission) ? grantedList : deniedList).add(permission);
            }
            callback.onResult(false, grantedList, deniedList);
        }
    }

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }
}
