/*
 * Tests WallPaperDialogFragment, a dialog that lets the user pick which charging states a
 * wallpaper record applies to. Its setting button stores the record under the key of each selected
 * state in InterProcessKvStore. It then either starts LazyWxShowPermissionActivity or shows a
 * success toast, depending on the accessibility setup, the stored lock-screen flag and the
 * manufacturer. Static helpers show the dialog on a fresh activity and find a state view by its
 * label; PowerReceiverTest reuses them.
 */
package com.calvoro.wall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.progress.core.PermissionSdk;
import app.progress.core.SdkConfig;
import jsonlib.util.convert.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class WallPaperDialogFragmentTest {
    /**
     * The success toast the tests expect when no permission page is needed.
     */
    static final String OK_TOAST = "设置成功，若未弹出请到首页右上角-开启权限";
    private final Application app = RuntimeEnvironment.getApplication();

    static WallPaperSourceBean.RecordsBean record(String url) {
        WallPaperSourceBean.RecordsBean r = new WallPaperSourceBean.RecordsBean();
        r.setType(1);
        r.setSourceUrl(url);
        return r;
    }

    /**
     * Sets up the conditions these tests treat as accessibility being on: a non-null PermissionSdk
     * listener, the service class name Svc, and secure settings that list this package's Svc as an
     * enabled service.
     */
    static void accessibilityOn(Application app) {
        PermissionSdk.getInstance().setListener(new Object());
        SdkConfig.serviceClassName = "Svc";
        ContentResolver cr = app.getContentResolver();
        Settings.Secure.putInt(cr, "accessibility_enabled", 1);
        Settings.Secure.putString(cr, "enabled_accessibility_services", app.getPackageName() + "/Svc");
    }

    @After
    public void tearDown() {
        // The listener lives on a singleton, so it is cleared here to keep later tests from seeing
        // accessibility as on.
        PermissionSdk.getInstance().setListener(null);
    }

    private WallPaperDialogFragment show() {
        return show("http://h/a.mp4");
    }

    static WallPaperDialogFragment show(String url) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WallPaperDialogFragment f = new WallPaperDialogFragment(record(url));
        f.show(activity.getSupportFragmentManager(), "call_setting");
        shadowOf(getMainLooper()).idle();
        return f;
    }

    /**
     * The labels of the four states in display order; state(f, i) finds view i by its label.
     */
    private static final String[] STATES = {"接入时", "充满时", "拔出时", "缺电时"};

    static View state(WallPaperDialogFragment f, int i) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the label inside rv_charge, and exactly one match is required,
        // so a duplicated or missing label fails here.
        f.getView().findViewById(R.id.rv_charge).findViewsWithText(found, STATES[i], View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsFourStatesFirstSelectedAndTapSelects() {
        WallPaperDialogFragment f = show();
        assertTrue(state(f, 0).isSelected());
        // Only index 0 starts out selected.
        for (int i = 1; i < 4; i++) assertFalse(state(f, i).isSelected());
        click(state(f, 2));
        assertTrue(state(f, 2).isSelected());
    }

    @Test
    public void settingStoresRecordUnderSelectedKeysThenOpensPermissionPage() throws Exception {
        // Rebuilt as a recreated activity does it: the no-argument constructor, then the arguments.
        WallPaperDialogFragment shown = show();
        // Building the fragment with the no-argument constructor and copying over the arguments
        // checks that the record is recovered from the arguments bundle.
        WallPaperDialogFragment f = WallPaperDialogFragment.class.getConstructor().newInstance();
        f.setArguments(shown.getArguments());
        f.show(shown.requireActivity().getSupportFragmentManager(), "restored");
        shadowOf(getMainLooper()).idle();
        // State 0 is already selected, so adding state 3 stores the record under
        // wallPaperConnected and wallPaperEmpty, and wallPaperFull stays empty.
        click(state(f, 3));
        click(f.getView().findViewById(R.id.tv_setting));
        for (String key : new String[]{"wallPaperConnected", "wallPaperEmpty"}) {
            WallPaperSourceBean.RecordsBean r = JsonUtils.fromJson(InterProcessKvStore.get(key, ""), WallPaperSourceBean.RecordsBean.class);
            assertEquals("http://h/a.mp4", r.getSourceUrl());
        }
        assertEquals("", InterProcessKvStore.get("wallPaperFull", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Accessibility is not set up in this test, so the permission activity is started.
        assertEquals(LazyWxShowPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permissionsHeldShowSuccessToastInstead() {
        accessibilityOn(app);
        // With accessibility on and the lock-screen flag stored, no activity starts and the
        // success toast is shown.
        KvStore.INSTANCE.putBoolean("PERMISSION_HAD_GRANTED_LOCKSCREEN", true);
        click(show().getView().findViewById(R.id.tv_setting));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(OK_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLockScreenFlagAsksOnOtherPhonesButNotOnHuawei() {
        accessibilityOn(app);
        click(show().getView().findViewById(R.id.tv_setting));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // Without the lock-screen flag, other manufacturers still get the permission page, while
        // on Huawei the success toast is shown straight away.
        ShadowBuild.setManufacturer("HUAWEI");
        click(show().getView().findViewById(R.id.tv_setting));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(OK_TOAST, ShadowToast.getTextOfLatestToast());
    }
}
