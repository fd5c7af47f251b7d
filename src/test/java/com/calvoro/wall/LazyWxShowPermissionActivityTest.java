/*
 * Drives LazyWxShowPermissionActivity under Robolectric and checks its three permission boxes
 * (floating window, background pop-up, lock screen) and the result it returns on back. Each test
 * builds a fresh activity through start(), which keeps the controller so later steps can pause and
 * resume it to act as a return from a settings page. Clicks go through helpers that idle the main
 * looper, so posted work and dialogs appear before the assertions run. Starting state comes from
 * the overlay permission in ShadowSettings, the manufacturer in ShadowBuild and KvStore flags, all
 * set before start().
 */
package com.calvoro.wall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowPermissionActivityTest {
    /**
     * Holds the controller of the activity most recently built by start(); answerBackgroundDialog
     * and the tests pause and resume through it, so start() must be called first.
     */
    private ActivityController<LazyWxShowPermissionActivity> controller;

    private LazyWxShowPermissionActivity start() {
        controller = Robolectric.buildActivity(LazyWxShowPermissionActivity.class).setup();
        return controller.get();
    }

    private static boolean selected(Activity a, int id) {
        return a.findViewById(id).isSelected();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main looper, such as showing a dialog or a
        // toast, before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void boxesShowCurrentState() {
        // The overlay permission and the stored lock-screen flag are set before start() so the
        // boxes can read them during setup.
        ShadowSettings.setCanDrawOverlays(true);
        KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_LOCKSCREEN", true);
        LazyWxShowPermissionActivity a = start();
        assertTrue(selected(a, R.id.cb_float_window));
        assertTrue(selected(a, R.id.cb_background));
        assertTrue(selected(a, R.id.cb_lockscreen));
        // With the default manufacturer the lock-screen row is visible; the Huawei test expects it
        // to be GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_lock_screen).getVisibility());
    }

    @Test
    public void floatWindowBoxOpensSystemPageThenGuideThatConfirmCloses() {
        LazyWxShowPermissionActivity a = start();
        assertFalse(selected(a, R.id.cb_float_window));
        click(a, R.id.cb_float_window);
        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.intent.getAction());
        // The system overlay page must be started for a result with request code 30001.
        assertEquals(30001, page.requestCode);
        // The guide screen is launched by delayed main-looper work, so the clock is moved on 1500
        // ms before the test looks for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(PermissionGuideDialog.class.getName(), guide.getComponent().getClassName());
        PermissionGuideDialog d = Robolectric.buildActivity(PermissionGuideDialog.class, guide).setup().get();
        click(d, R.id.tv_confirm);
        assertTrue(d.isFinishing());
    }

    /**
     * Clicks the background box and checks that it opened this app's details page in settings.
     * Pause and resume then act as the return that brings up the ConfirmDialog, and the given
     * button is pressed; the dialog must be dismissed afterwards.
     */
    private void answerBackgroundDialog(LazyWxShowPermissionActivity a, int button) {
        click(a, R.id.cb_background);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        controller.pause().resume();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundBoxAsksOnReturnAndKeepsTheAnswerOnHuawei() {
        ShadowBuild.setManufacturer("HUAWEI");
        LazyWxShowPermissionActivity a = start();
        assertEquals(View.GONE, a.findViewById(R.id.ll_lock_screen).getVisibility());
        assertFalse(selected(a, R.id.cb_background));
        // Cancelling leaves the box unchecked and shows a failure toast; its text is read from the
        // custom view's tv_msg.
        answerBackgroundDialog(a, R.id.tv_cancel);
        assertFalse(selected(a, R.id.cb_background));
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals("开启后台弹出权限失败，请重试", msg.getText().toString());
        // Confirming stores the background flag, and the next resume reads that flag and checks
        // the box.
        answerBackgroundDialog(a, R.id.tv_confirm);
        assertTrue(KvStore.INSTANCE.getFlag("PERMISSION_HAD_GRANTED_BACKGROUND"));
        controller.pause().resume();
        assertTrue(selected(a, R.id.cb_background));
        // Once the box is checked, clicking it again starts no settings page.
        click(a, R.id.cb_background);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void lockScreenBoxTogglesStoredFlag() {
        LazyWxShowPermissionActivity a = start();
        click(a, R.id.cb_lockscreen);
        assertTrue(selected(a, R.id.cb_lockscreen));
        // The lock-screen box opens no system page: each click flips both the selection and the
        // stored flag.
        assertTrue(KvStore.INSTANCE.getFlag("PERMISSION_HAD_GRANTED_LOCKSCREEN"));
        click(a, R.id.cb_lockscreen);
        assertFalse(KvStore.INSTANCE.getFlag("PERMISSION_HAD_GRANTED_LOCKSCREEN"));
    }

    @Test
    public void backReturnsOkOnlyWithRequiredPermissions() {
        LazyWxShowPermissionActivity a = start();
        // Without the overlay permission, back finishes the activity with RESULT_CANCELED; with
        // the permission granted, the result is RESULT_OK.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        ShadowSettings.setCanDrawOverlays(true);
        a = start();
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
