package com.test.rommatch.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoro.wall.RomUtils;
import com.test.rommatch.R;
import com.test.rommatch.data.PermissionKeys;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.view.GuideToastView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.progress.overlay.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionListActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", null);
        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", false);
    }

    @After
    public void tearDown() {
        GuideToast.dismissAll();
    }

    private ActivityController<PermissionListActivity> start(int... types) {
        ArrayList<PermissionItem> list = new ArrayList<>();
        for (int t : types) {
            list.add(new PermissionItem(t, AppContext.getPermissionLabel(t), R.drawable.repair_keep));
        }
        Intent intent = new Intent(app, PermissionListActivity.class).putParcelableArrayListExtra("dataListKey", list);
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
    }

    private static RecyclerView.Adapter rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.permission_list)).getAdapter();
    }

    /** Whether row i shows the granted icon. */
    private static boolean granted(Activity a, int i) {
        ImageView state = ((RecyclerView) a.findViewById(R.id.permission_list)).getChildAt(i).findViewById(R.id.permission_item_state);
        return shadowOf(state.getDrawable()).getCreatedFromResId() == R.drawable.complete;
    }

    @Test
    public void listShowsARowPerPermissionAndBackFinishesWithFalse() {
        PermissionListActivity a = start(1, 3).get();
        assertEquals(2, rows(a).getItemCount());
        // The first transaction shows the list and hides the tips and the progress.
        assertEquals(View.VISIBLE, a.findViewById(R.id.permission_list).getVisibility());
        assertEquals(View.GONE, ((View) a.findViewById(R.id.start_permission_btn).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) a.findViewById(R.id.tv_progress).getParent()).getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, true));
    }

    @Test
    public void idSelectsThatOnePermission() {
        Intent intent = new Intent(app, PermissionListActivity.class).putExtra("dataIdKey", 32);
        PermissionListActivity a = Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
        assertEquals(1, rows(a).getItemCount());
    }

    @Test
    public void startRechecksRowsAndCloseFinishes() {
        // Autostart (3) has no system check: it stays off until the user says so.
        PermissionListActivity a = start(32, 3).get();
        assertFalse(granted(a, 0));
        a.findViewById(R.id.start_permission_btn).performClick();
        assertTrue(granted(a, 0));
        assertFalse(granted(a, 1));
        assertFalse(a.isFinishing());
        a.findViewById(R.id.close_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startWithEveryRowGrantedFinishesWithTrue() {
        PermissionListActivity a = start(32, 100).get();
        a.findViewById(R.id.start_permission_btn).performClick();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, false));
    }

    @Test
    public void tapOpensPageAndGuideAndTheAnswerIsStoredAndShown() {
        ActivityController<PermissionListActivity> c = start(1, 3);
        RecyclerView list = c.get().findViewById(R.id.permission_list);
        list.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        GuideToastView guide = (GuideToastView) ShadowToast.getLatestToast().getView();
        assertEquals("悬浮窗", ((TextView) guide.findViewById(R.id.content)).getText().toString());

        c.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否已开启【悬浮窗】权限？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceStore.getInstance(app).getBoolean("float_window_permission", false));
        assertTrue(granted(c.get(), 0));
    }

    @Test
    public void notOnStoresFalseAndRepeatedResumeAsksNoMore() {
        ActivityController<PermissionListActivity> c = start(1, 3);
        ((RecyclerView) c.get().findViewById(R.id.permission_list)).getChildAt(1).performClick();
        c.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceStore.getInstance(app).getBoolean("cm_permission_auto_start", true));
        ShadowAlertDialog.reset();
        c.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void autostartGuideIsPickedByRom() {
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "EMUI");
        ((RecyclerView) start(3).get().findViewById(R.id.permission_list)).getChildAt(0).performClick();
        // The most recent start comes first: the guide, then the system page.
        assertEquals(PermissionHwGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.huawei.systemmanager", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "OPPO");
        ((RecyclerView) start(3).get().findViewById(R.id.permission_list)).getChildAt(0).performClick();
        assertEquals(PermissionOppoA10AutoStartGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
