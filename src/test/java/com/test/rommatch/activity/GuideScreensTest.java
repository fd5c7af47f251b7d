/*
 * Drives the permission guide activities under Robolectric and reads their animated settings
 * screens as strings. Each row of switches becomes a string of 0 and 1, optionally followed by a
 * dash while the guide finger is hidden. trace advances the main looper in 50 ms steps and records
 * each change, so an animation sequence can be compared as text. Other checks cover the coloured
 * span in each tip, the app name and icon, the finger landing on every switch it toggles, one
 * listener per reused step animator, stopping on destroy, and the toast shown on click. AppContext
 * is initialised before each test, and every guide toast is dismissed after it.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.permissionstyle.PermissionStyles;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.view.GuideToastView;
import com.test.rommatch.view.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.BitSet;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideScreensTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Dismisses the guide toasts that the onClick checks leave showing.
        GuideToast.dismissAll();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due, which
        // is what drives the guide animators.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Text and the [start, end) of its one coloured span, e.g. "ab[c]". */
    private static String coloured(View a, int id) {
        Spanned s = (Spanned) ((TextView) a.findViewById(id)).getText();
        // Only the first ForegroundColorSpan is read; with none, the array access fails the test.
        ForegroundColorSpan span = s.getSpans(0, s.length(), ForegroundColorSpan.class)[0];
        // The span colour must be the style colour at index 0.
        assertEquals(PermissionStyles.getColorValue(0), span.getForegroundColor());
        return s.subSequence(0, s.getSpanStart(span)) + "[" + s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)) + "]"
                + s.subSequence(s.getSpanEnd(span), s.length());
    }

    private static String switches(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // One character per id in argument order, so only the second of four switched on gives
            // "0100".
            b.append(((Switch) v.findViewById(id)).isChecked() ? '1' : '0');
        }
        return b.toString();
    }

    private static String hw(View v) {
        // The four switches plus a dash when the finger is hidden, so "1000-" means the first
        // switch is on and no finger shows.
        return switches(v, R.id.switch_btn_1, R.id.switch_btn_2, R.id.switch_btn_3, R.id.switch_btn_4)
                + (v.findViewById(R.id.guide_finger).getVisibility() == View.VISIBLE ? "" : "-");
    }

    /** The states seen while the clock runs on for ms, each change once. */
    private static String trace(long ms, Supplier<String> state) {
        StringBuilder b = new StringBuilder(state.get());
        // Samples every 50 ms until ms is used up, so 12000 gives 240 samples; a state is appended
        // only when it differs from the last one recorded, so a state held over many samples
        // appears once.
        for (String last = state.get(); ms > 0; ms -= 50) {
            idle(50);
            if (!state.get().equals(last)) {
                b.append(' ').append(last = state.get());
            }
        }
        return b.toString();
    }

    /** Plays the guide's first pass: each switch toggles with the finger's centre on it. */
    private static void assertFingerLandsOnEachSwitch(Class<? extends Activity> type, int... ids) {
        // Created but not started, so the finger is looked up before any step runs.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type).create();
        View v = c.get().getWindow().getDecorView();
        View finger = v.findViewById(R.id.guide_finger);
        c.start().resume().visible();
        BitSet landed = new BitSet();
        // SystemClock here is Robolectric's and moves with idle, so the 10 s limit counts looper
        // time rather than wall time.
        long end = SystemClock.uptimeMillis() + 10000;
        // Keeps polling every 10 ms until every index in ids has been seen toggling with the
        // finger on it.
        for (String last = switches(v, ids); landed.cardinality() < ids.length; last = switches(v, ids)) {
            assertTrue(SystemClock.uptimeMillis() < end);
            idle(10);
            String now = switches(v, ids);
            for (int i = 0; i < ids.length; i++) {
                // A change while the finger is hidden, such as the reset at the end of a pass,
                // does not count as a landing.
                if (now.charAt(i) != last.charAt(i) && finger.getVisibility() == View.VISIBLE) {
                    View s = v.findViewById(ids[i]);
                    // The finger's visual centre is its layout position plus its animated
                    // translation plus half its size.
                    float x = finger.getLeft() + finger.getTranslationX() + finger.getWidth() / 2f;
                    float y = finger.getTop() + finger.getTranslationY() + finger.getHeight() / 2f;
                    // The centre must lie strictly inside the switch's layout bounds, and on
                    // failure the message names the activity and the switch index.
                    assertTrue(type.getSimpleName() + " switch " + i, x > s.getLeft() && x < s.getRight() && y > s.getTop() && y < s.getBottom());
                    landed.set(i);
                }
            }
        }
        c.pause().stop().destroy();
    }

    @Test
    public void theFingerLandsOnEachSwitchAsItToggles() {
        assertFingerLandsOnEachSwitch(PermissionHwGuideActivity.class, R.id.switch_btn_1, R.id.switch_btn_2, R.id.switch_btn_3, R.id.switch_btn_4);
        // The two auto-start guides animate only switches 2 and 3.
        assertFingerLandsOnEachSwitch(PermissionOppoAutoStartGuideActivity.class, R.id.switch_btn_2, R.id.switch_btn_3);
        assertFingerLandsOnEachSwitch(PermissionOppoA10AutoStartGuideActivity.class, R.id.switch_btn_2, R.id.switch_btn_3);
    }

    /** Replays reuse the step animators: each keeps only its latest listener. */
    private static void assertOneListenerEach(Activity a) {
        // Reads the activity's private animators list by reflection; after replays each step must
        // hold either no listener or exactly one.
        for (ObjectAnimator step : ReflectionHelpers.<List<ObjectAnimator>>getField(a, "animators")) {
            assertTrue(step.getListeners() == null || step.getListeners().size() == 1);
        }
    }

    private static void assertStarts(String expected, String actual) {
        // Compares only the leading part of actual, cut to the length of expected, so a trace that
        // runs past the checked passes still matches, e.g. expected "10 11" against "10 11 00".
        assertEquals(expected, actual.substring(0, Math.min(expected.length(), actual.length())));
    }

    @Test
    public void hwGuideShowsTipsAndPlaysResetsAndReplaysTheSwitchSteps() {
        Application app = RuntimeEnvironment.getApplication();
        Drawable icon = new ColorDrawable(Color.RED);
        // Robolectric's package manager returns this drawable as the app icon, so the header icon
        // can be checked by identity.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), icon);
        ActivityController<PermissionHwGuideActivity> c = Robolectric.buildActivity(PermissionHwGuideActivity.class).create();
        View v = c.get().getWindow().getDecorView();
        // The brackets mark the coloured parts: the app name in the first tip and the count 3 in
        // the second.
        assertEquals("第一步：关闭【[Baccha]】开关", coloured(v, R.id.tips_tv1));
        assertEquals("第二步：打开以下[3]项权限", coloured(v, R.id.tips_tv2));
        assertEquals("Baccha", ((TextView) v.findViewById(R.id.tv_app_name)).getText().toString());
        assertSame(icon, ((ImageView) v.findViewById(R.id.iv_app_icon)).getDrawable());
        // Before start the first switch is on, the other three are off, and the finger is visible.
        assertEquals("1000", hw(v));
        c.start().resume().visible();
        // Two passes within 12 s: switch 1 turns off, switches 2 to 4 turn on one at a time, then
        // the screen resets to 1000 with the finger hidden and the pass starts over.
        assertStarts("0000 0100 0110 0111 1000- 0000 0100 0110 0111 1000-", trace(12000, () -> hw(v)));
        // After those replays every step animator still carries a single listener.
        assertOneListenerEach(c.get());

        // A click on the guide finishes it and leaves a guide toast with its hwLayout shown.
        c.get().onClick(v);
        assertTrue(c.get().isFinishing());
        GuideToastView toast = (GuideToastView) ShadowToast.getLatestToast().getView();
        assertEquals(View.VISIBLE, toast.findViewById(R.id.hwLayout).getVisibility());
    }

    @Test
    public void destroyingTheHwGuideStopsEveryPendingStep() {
        ActivityController<PermissionHwGuideActivity> c = Robolectric.buildActivity(PermissionHwGuideActivity.class).setup();
        View v = c.get().getWindow().getDecorView();
        // Waits until the second switch has just turned on, mid-pass, so later steps are still
        // pending.
        while (!hw(v).equals("0100")) {
            idle(50);
        }
        c.pause().stop().destroy();
        // For 10 s after destroy the state never leaves 0100, so no pending step ran.
        assertEquals("0100", trace(10000, () -> hw(v)));
    }

    @Test
    public void oppoGuideShowsItsTipAndReplaysTheTwoSwitches() {
        ActivityController<PermissionOppoAutoStartGuideActivity> c = Robolectric.buildActivity(PermissionOppoAutoStartGuideActivity.class).create();
        View v = c.get().getWindow().getDecorView();
        // The coloured part of this tip is the auto-start phrase.
        assertEquals("打开[自动启动]相关权限", coloured(v, R.id.tips_tv1));
        ImageView finger = v.findViewById(R.id.guide_finger);
        assertEquals(R.drawable.guide_finger, shadowOf(finger.getDrawable()).getCreatedFromResId());
        // Two switches plus the same hidden-finger dash as hw uses.
        Supplier<String> state = () -> switches(v, R.id.switch_btn_2, R.id.switch_btn_3) + (finger.getVisibility() == View.VISIBLE ? "" : "-");
        assertEquals("00", state.get());
        c.start().resume().visible();
        // Each pass turns switch 2 on, then switch 3, then clears both with the finger hidden.
        assertStarts("10 11 00- 10 11 00-", trace(6000, state));
        assertOneListenerEach(c.get());

        c.get().onClick(v);
        assertTrue(c.get().isFinishing());
        GuideToastView toast = (GuideToastView) ShadowToast.getLatestToast().getView();
        // The toast repeats the tip as plain text.
        assertEquals("打开自动启动相关权限", ((TextView) toast.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void oppoA10GuidesShowTheirSteps() {
        ActivityController<PermissionOppoA10AutoStartGuideActivity> c = Robolectric.buildActivity(PermissionOppoA10AutoStartGuideActivity.class).create();
        PermissionOppoA10AutoStartGuideActivity a10 = c.get();
        View v = a10.getWindow().getDecorView();
        // The A10 guide numbers its tips, and its coloured phrase sits in the second step, shown
        // in tips_tv1.
        assertEquals("2.打开[自动启动]相关权限", coloured(v, R.id.tips_tv1));
        assertEquals("1.在应用列表中找到本应用", ((TextView) v.findViewById(R.id.tips_tv2)).getText().toString());
        c.start().resume().visible();
        // The finger is left out of this trace; the switches cycle 10, 11, 00 as in the other
        // auto-start guide.
        assertStarts("10 11 00 10 11", trace(6000, () -> switches(v, R.id.switch_btn_2, R.id.switch_btn_3)));
        assertOneListenerEach(a10);
        a10.onClick(v);
        assertTrue(a10.isFinishing());

        // setupActivity runs the whole lifecycle up to resume in one call.
        PermissionOppoA10MoreAutoStartGuideActivity more = Robolectric.setupActivity(PermissionOppoA10MoreAutoStartGuideActivity.class);
        assertEquals("1.进入【权限隐私】", ((TextView) more.findViewById(R.id.tips_tv1)).getText().toString());
        assertEquals("2.点击【自启动管理】", ((TextView) more.findViewById(R.id.tips_tv2)).getText().toString());
        assertEquals("3.找到【Baccha】并打开开关", ((TextView) more.findViewById(R.id.tips_tv3)).getText().toString());
        // Lets 600 ms of the guide's posted work run before the click.
        idle(600);
        // onClick takes a null view here and still finishes the activity.
        more.onClick(null);
        assertTrue(more.isFinishing());
    }
}
