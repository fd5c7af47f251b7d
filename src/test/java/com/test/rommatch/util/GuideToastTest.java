/*
 * Robolectric tests for GuideToast's repeating guide toasts. Each test may force RomUtils' ROM
 * name, shows a toast for a permission name, and reads the view of the latest toast. layouts()
 * reports as 1s and 0s which of the normal, vivo and hw layouts and the two hw step groups are
 * visible. The main looper is advanced by fixed times to watch the toast repeat and the hw groups
 * alternate. tearDown dismisses all toasts and clears the forced ROM name, so neither carries into
 * the next test.
 */
package com.test.rommatch.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvoro.wall.RomUtils;
import com.test.rommatch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideToastTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        GuideToast.dismissAll();
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", null);
    }

    private static View shown() {
        return ShadowToast.getLatestToast().getView();
    }

    private static String text(int id) {
        return ((TextView) shown().findViewById(id)).getText().toString();
    }

    private static String layouts() {
        StringBuilder b = new StringBuilder();
        // The digits follow this order: normal, vivo, hw, group1, group2; for example "00110" is
        // the hw layout with group 1 shown.
        for (int id : new int[] {R.id.normalLayout, R.id.vivoLayout, R.id.hwLayout, R.id.group1, R.id.group2}) {
            b.append(shown().findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return b.toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void permissionNameShowsInTheNormalLayoutAndRepeatsUntilDismissed() {
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "OPPO");
        GuideToast.showRepeatingToast("悬浮窗");
        assertEquals("10", layouts().substring(0, 2));
        assertEquals("悬浮窗", text(R.id.content));
        idle(3600);
        // One repeat has fired within 3.6 s of the first toast.
        assertEquals(2, ShadowToast.shownToastCount());
        GuideToast.dismissAll();
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        idle(10000);
        // No further toast appears over the next 10 s, so dismissAll stops the repeating as well
        // as cancelling the visible toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void vivoShowsTheStepsWithPermissionAndAppName() {
        ReflectionHelpers.setStaticField(RomUtils.class, "romName", "VIVO");
        GuideToast.showRepeatingToast("锁屏显示");
        assertEquals("01", layouts().substring(0, 2));
        assertEquals("第③步：进入【锁屏显示】", text(R.id.permissionNameTips));
        assertEquals("第④步：打开【Baccha】", text(R.id.appNameTips));
    }

    @Test
    public void hwStepsAlternateBetweenTheirGroups() {
        // With no ROM name forced, passing "HW" gets the hw layout, with group 1 shown first.
        GuideToast.showRepeatingToast("HW");
        assertEquals("00110", layouts());
        assertEquals("Baccha", text(R.id.tv_app_name));
        idle(3600);
        // The groups swap on each repeat: group 2 after 3.6 s, then group 1 again after 3.5 s
        // more.
        assertEquals("00101", layouts());
        idle(3500);
        assertEquals("00110", layouts());
    }
}
