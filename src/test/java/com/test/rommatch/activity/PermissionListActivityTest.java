/*
 * Drives PermissionListActivity under Robolectric. The activity takes a list of permission items,
 * or a single id, by intent, shows them as rows with a state icon, and reports whether every one
 * ended up granted. The tests start it through start, tap rows or the start button, and return to
 * it with pause and resume, as a user does coming back from a system settings page. Grant checks
 * read Robolectric's settings or the PreferenceStore answers written by the dialog shown on
 * return, and the ROM name in RomUtils is set by reflection to choose the auto-start guide.
 * Results come back as RESULT_OK with a boolean extra.
 */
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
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
        // Clears any ROM name a previous test set, so the ROM-dependent picks start from the
        // default.
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", null);
        // Autostart's stored answer is forced to false, so each test begins with that row off.
        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", false);
    }

    @After
    public void tearDown() {
        GuideToast.dismissAll();
    }

    private ActivityController<PermissionListActivity> start(int... types) {
        ArrayList<PermissionItem> list = new ArrayList<>();
        for (int t : types) {
            // Each row gets the label AppContext gives its type and the same icon, and setup then
            // runs the activity through resume.
            list.add(new PermissionItem(t, AppContext.getPermissionLabel(t), R.drawable.repair_keep));
        }
        Intent intent = new Intent(app, PermissionListActivity.class).putParcelableArrayListExtra("dataListKey", list);
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
    }

    private static RecyclerView.Adapter rows(Activity a) {
        // The list's adapter, whose item count equals the number of permissions passed in.
        return ((RecyclerView) a.findViewById(R.id.permission_list)).getAdapter();
    }

    /** Whether row i shows the granted icon. */
    private static boolean granted(Activity a, int i) {
        ImageView state = ((RecyclerView) a.findViewById(R.id.permission_list)).getChildAt(i).findViewById(R.id.permission_item_state);
        // Compares the resource id the state icon was loaded from with the complete drawable.
        return shadowOf(state.getDrawable()).getCreatedFromResId() == R.drawable.complete;
    }

    private static boolean shown(Activity a, int id) {
        // isShown also requires every ancestor to be visible, so it reflects which part of the
        // screen is in front.
        return a.findViewById(id).isShown();
    }

    @Test
    public void startShowsTipsAndProgressAndBackFinishesWithFalse() {
        PermissionListActivity a = start(1, 3).get();
        assertEquals(2, rows(a).getItemCount());
        // The first transaction hides the list and shows the tips and the progress.
        assertFalse(shown(a, R.id.permission_list));
        assertTrue(shown(a, R.id.start_permission_btn) && shown(a, R.id.close_iv) && shown(a, R.id.tv_progress));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back still yields RESULT_OK, and the outcome rides in the boolean extra, false here
        // because nothing was granted.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, true));
    }

    @Test
    public void idSelectsThatOnePermission() {
        // With only the id extra, the activity builds a single row for that type.
        Intent intent = new Intent(app, PermissionListActivity.class).putExtra("dataIdKey", 32);
        PermissionListActivity a = Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
        assertEquals(1, rows(a).getItemCount());
    }

    @Test
    public void startRechecksRowsAndCloseFinishes() {
        // Autostart (3) has no system check: it stays off until the user says so.
        PermissionListActivity a = start(32, 3).get();
        assertFalse(granted(a, 0));
        // The start button refreshes every row's state, and the first row passes its check on this
        // tap.
        a.findViewById(R.id.start_permission_btn).performClick();
        assertTrue(granted(a, 0));
        assertFalse(granted(a, 1));
        assertFalse(a.isFinishing());
        // The page of the first permission still off opens; the list shows, and 500 ms later the
        // progress.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(shown(a, R.id.permission_list) && !shown(a, R.id.tv_progress));
        // After 500 ms the progress view and the start button come back in front of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shown(a, R.id.tv_progress) && shown(a, R.id.start_permission_btn) && !shown(a, R.id.permission_list));
        a.findViewById(R.id.close_iv).performClick();
        // The close icon finishes the activity even while a row is still off.
        assertTrue(a.isFinishing());
    }

    @Test
    public void startWithEveryRowGrantedFinishesWithTrue() {
        // Both types pass their checks at once, so the start tap finishes with a true result.
        PermissionListActivity a = start(32, 100).get();
        a.findViewById(R.id.start_permission_btn).performClick();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, false));
    }

    @Test
    public void grantsMadeOnTheSystemPagesShowOnReturnAndAllGrantedFinishesWithTrue() {
        ActivityController<PermissionListActivity> c = start(3, 1);
        PermissionListActivity a = c.get();
        TextView progress = a.findViewById(R.id.tv_progress);
        a.findViewById(R.id.start_permission_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The progress line reads 80% after the start tap, before any row is granted.
        assertEquals("即将设置成功，请耐心等候 80%", progress.getText().toString());
        // Autostart's page: its check reads the stored answer.
        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", true);
        // Returning from the page reruns the checks, and the autostart row now reads the stored
        // true.
        c.pause().resume();
        // No question dialog appears on this return.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(granted(a, 0));
        assertFalse(granted(a, 1));
        // With one of two rows granted the progress moves from 80% to 100%, yet the activity stays
        // open until the second row passes.
        assertEquals("即将设置成功，请耐心等候 100%", progress.getText().toString());
        assertFalse(a.isFinishing());

        // Robolectric now reports the overlay permission as allowed, so the next return finds both
        // rows granted and finishes with true.
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra(PermissionKeys.EXTRA_PERMISSION_RESULT, false));
    }

    @Test
    public void tapOpensPageAndGuideAndTheAnswerIsStoredAndShown() {
        ActivityController<PermissionListActivity> c = start(1, 3);
        RecyclerView list = c.get().findViewById(R.id.permission_list);
        // Tapping the first row opens the overlay settings page and shows a guide toast with the
        // permission's label.
        list.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        GuideToastView guide = (GuideToastView) ShadowToast.getLatestToast().getView();
        assertEquals("悬浮窗", ((TextView) guide.findViewById(R.id.content)).getText().toString());

        c.pause().resume();
        // On return after a row tap, the activity asks whether that permission was turned on.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否已开启【悬浮窗】权限？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posts before the stored answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Yes stores true under the overlay key, and the row then shows granted.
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
        // The read defaults to true, so getting false shows that No actually wrote false.
        assertFalse(PreferenceStore.getInstance(app).getBoolean("cm_permission_auto_start", true));
        // Clears the recorded dialog so the next check sees only a newly shown one.
        ShadowAlertDialog.reset();
        c.pause().resume();
        // A second return without a new tap asks nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void autostartGuideIsPickedByRom() {
        // Under the first ROM name, tapping autostart starts two activities.
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "EMUI");
        ((RecyclerView) start(3).get().findViewById(R.id.permission_list)).getChildAt(0).performClick();
        // The most recent start comes first: the guide, then the system page.
        assertEquals(PermissionHwGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Under this ROM name the system page comes from a system package rather than a settings
        // action.
        assertEquals("com.huawei.systemmanager", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // Under the second ROM name the A10 guide opens, together with the app details settings
        // page.
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "OPPO");
        ((RecyclerView) start(3).get().findViewById(R.id.permission_list)).getChildAt(0).performClick();
        assertEquals(PermissionOppoA10AutoStartGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
