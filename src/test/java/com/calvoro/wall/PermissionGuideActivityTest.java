/*
 * Exercises PermissionGuideActivity.requestPermissions from a plain FragmentActivity caller and
 * records each callback call in results as an all-granted flag, a granted list and a denied list.
 * If every permission is already held, the callback fires at once and no guide starts. Otherwise
 * the guide activity starts with the message, requests the permissions, and answers either when it
 * resumes or when it is touched outside. A caller that is finishing gets no answer.
 */
package com.calvoro.wall;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<List<?>> results = new ArrayList<>();
    /**
     * Each callback call appends one three-element list, so results.get(0) is the first answer and
     * results.size() counts the answers.
     */
    private final PermissionGuideActivity.ResultCallback callback = (all, granted, denied) -> results.add(Arrays.asList(all, granted, denied));
    private final FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void answersAtOnceWhenAllGranted() {
        shadowOf(app).grantPermissions(CAMERA);
        PermissionGuideActivity.requestPermissions(caller, "msg", callback, CAMERA);
        assertEquals(Arrays.asList(true, Arrays.asList(CAMERA), Arrays.asList()), results.get(0));
        // Nothing is missing, so no guide activity is started.
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void showsMessageAsksAndReportsGrantedAndDenied() {
        PermissionGuideActivity.requestPermissions(caller, "需要相机和录音", callback, CAMERA, RECORD_AUDIO);
        assertTrue(results.isEmpty());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<PermissionGuideActivity> guide = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup();
        assertEquals("需要相机和录音", ((TextView) guide.get().findViewById(R.id.text)).getText().toString());
        // Both permissions are requested, although the test later grants only one of them.
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO}, shadowOf(guide.get()).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        // Pause and resume act as the return from the system prompt. The guide then reports all as
        // false, CAMERA as granted and RECORD_AUDIO as denied, and finishes.
        guide.pause().resume();
        assertEquals(Arrays.asList(false, Arrays.asList(CAMERA), Arrays.asList(RECORD_AUDIO)), results.get(0));
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void touchOutsideClosesAndAnswersWithEachPermissionAsItStands() {
        shadowOf(app).grantPermissions(CAMERA);
        PermissionGuideActivity.requestPermissions(caller, "msg", callback, CAMERA, RECORD_AUDIO);
        ActivityController<PermissionGuideActivity> guide = Robolectric.buildActivity(PermissionGuideActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // ACTION_OUTSIDE finishes the guide. Destroying it afterwards must not add a second
        // answer, so results holds exactly one entry.
        guide.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();
        assertEquals(Arrays.asList(Arrays.asList(false, Arrays.asList(CAMERA), Arrays.asList(RECORD_AUDIO))), results);
    }

    @Test
    public void finishingCallerGetsNoAnswer() {
        caller.finish();
        // Called with no permissions on a finishing caller, it reports nothing.
        PermissionGuideActivity.requestPermissions(caller, "msg", callback);
        assertTrue(results.isEmpty());
    }
}
