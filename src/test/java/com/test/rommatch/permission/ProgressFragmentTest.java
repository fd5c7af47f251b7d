/*
 * Robolectric tests for the permission-setup progress screen and the presenter behind it. The
 * first test builds PermissionListActivity, reads the progress text and the foreground bar, then
 * pushes updates through forwardUpdate while it switches fragments and flips the auto-start
 * preference. It expects the percentage to rise to 100% and never fall, and the bar width to keep
 * its first value. The second test checks that ProgressPresenter hands each
 * PermissionProcess.Callback call, and retry, to the objects it was given, in call order.
 */
package com.test.rommatch.permission;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import com.calvoro.wall.RomUtils;

import app.accessibility.rom.core.data.bean.PermissionEntry;
import app.accessibility.rom.core.process.PermissionProcess;
import app.progress.overlay.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressFragmentTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Clearing the cached ROM name makes RomUtils detect the ROM again, so a name forced by
        // another test in the same JVM does not carry over.
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", null);
        // With auto-start reported as off, the screen opens at four of five groups, 80%; turning
        // it on later is what lets the share reach 100%.
        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", false);
    }

    /** Of PermissionGroups' five, float window (1) counts as granted, and here 31, 32 and 100 pass their checks. */
    @Test
    public void barAndPercentFollowTheGrantedShareAndNeverShrink() {
        PermissionListActivity a = Robolectric.buildActivity(PermissionListActivity.class,
                new Intent(app, PermissionListActivity.class)).setup().get();
        TextView text = a.findViewById(R.id.tv_progress);
        View bar = a.findViewById(R.id.iv_progress_foreground);
        // The expected width is the 233 dp track in px times 0.8, truncated by the int cast; if
        // dp2px gave 233, then 186.4 becomes 186.
        int width = (int) (DisplayUtils.dp2px(app, 233) * 0.8f);
        assertEquals("即将设置成功，请耐心等候 80%", text.getText().toString());
        assertEquals(width, bar.getLayoutParams().width);

        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", true);
        // Updates reach the progress only while it shows: showListFragment's transaction hides it.
        a.showListFragment();
        // Auto-start is now on, yet the text stays at 80%, which shows this update was not applied
        // to the hidden progress view.
        a.forwardUpdate(3, 1);
        assertEquals("即将设置成功，请耐心等候 80%", text.getText().toString());
        // Showing the progress again lets the next, identical update through, so the recount now
        // sees all five groups granted.
        a.showOtherFragments();
        a.forwardUpdate(3, 1);
        // At the total only the text changes.
        assertEquals("即将设置成功，请耐心等候 100%", text.getText().toString());
        assertEquals(width, bar.getLayoutParams().width);

        PreferenceStore.getInstance(app).putBoolean("cm_permission_auto_start", false);
        // Turning auto-start off again would recount to 80%, but the text stays at 100% and the
        // width is unchanged: the shown share only rises.
        a.forwardUpdate(3, 0);
        assertEquals("即将设置成功，请耐心等候 100%", text.getText().toString());
        assertEquals(width, bar.getLayoutParams().width);
    }

    @Test
    public void presenterForwardsToItsCallbackOnly() {
        StringBuilder log = new StringBuilder();
        ProgressPresenter presenter = new ProgressPresenter();
        // A progress call made before any callback is set must be dropped without throwing, and it
        // adds nothing to the log.
        presenter.onProgress(1);
        // retry goes to this listener, which is a separate hook from the callback.
        presenter.setListener(() -> log.append("retry;"));
        presenter.setCallback(new PermissionProcess.Callback() {
            public void onCheckedChanged(boolean checked) { log.append("checked ").append(checked).append(';'); }
            public void onItemUpdate(PermissionEntry item, boolean divider, int resId) { log.append("update ").append(resId).append(';'); }
            public void onProgress(int current) { log.append("progress ").append(current).append(';'); }
            public void onStop(int progress) { log.append("stop ").append(progress).append(';'); }
            public void onItemStart(PermissionEntry item) { log.append("start;"); }
        });
        PermissionEntry entry = new PermissionEntry();
        presenter.onItemStart(entry);
        presenter.onItemUpdate(entry, true, 7);
        presenter.onProgress(2);
        presenter.onCheckedChanged(true);
        presenter.onStop(5);
        presenter.retry();
        // The log matches the call order exactly, so each call is forwarded once and has already
        // reached the callback when the presenter method returns.
        assertEquals("start;update 7;progress 2;checked true;stop 5;retry;", log.toString());
    }
}
