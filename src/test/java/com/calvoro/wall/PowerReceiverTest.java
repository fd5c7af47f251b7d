/*
 * Checks that PowerReceiver, registered when the application is created, turns battery and
 * power-plug broadcasts into a launch of LazyWallpaperActivity for the record stored under the
 * matching key in InterProcessKvStore. send() broadcasts the intent, runs the main looper and, if
 * it exists, the ThreadHelper worker looper, then returns the next started activity or null.
 * Before the page opens, the record is saved as the stored page list, which the tests read back.
 * Repeating the same event opens nothing. So does an event with no record, with a record that
 * cannot be parsed, or with a battery level between the two triggering levels.
 */
package com.calvoro.wall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.HandlerThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import jsonlib.util.convert.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class PowerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Registered once per process: each test starts the app anew.
    @Before
    public void appStart() {
        ReflectionHelpers.setStaticField(PowerReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(PowerReceiver.class, "instance", null);
        // onCreate registers the receiver again against this test's application, so broadcasts
        // from send() reach it.
        app.onCreate();
        PowerState.enabled = false;
    }

    /**
     * Stores a type-1 record for url as JSON, the form the receiver parses back.
     */
    private static void store(String key, String url) {
        InterProcessKvStore.put(key, JsonUtils.toJson(WallPaperDialogFragmentTest.record(url)));
    }

    private Intent send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // The worker thread field stays null until ThreadHelper creates it, so its looper is idled
        // only when it is there.
        HandlerThread worker = ReflectionHelpers.getStaticField(ThreadHelper.class, "workerThread");
        if (worker != null) shadowOf(worker.getLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent battery(int level) {
        // With a scale of 200, level 200 is full, 100 is half and 40 is one fifth.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200);
    }

    @Test
    public void fullBatteryOpensStoredWallpaperAfterSavingPageList() {
        store("wallPaperFull", "http://h/full.mp4");
        // A full battery opens the page with listType 2, wallpaperType 1, pageType 1, style 1,
        // setting and back hidden, and FLAG_ACTIVITY_NEW_TASK, which is required when starting
        // from a non-activity context.
        Intent i = send(battery(200));
        assertEquals(LazyWallpaperActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("listType", 0));
        assertEquals(1, i.getIntExtra("wallpaperType", 0));
        assertEquals(1, i.getIntExtra("pageType", 0));
        assertEquals(1, i.getIntExtra("style", 0));
        assertFalse(i.getBooleanExtra("showSettingAndBack", true));
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("http://h/full.mp4", WallpaperPageStore.loadPageList().get(0).getSourceUrl());
        // The same full level a second time opens nothing.
        assertNull(send(battery(200)));
    }

    @Test
    public void lowBatteryOpensItsOwnRecordAndMiddleLevelsNothing() {
        store("wallPaperFull", "http://h/full.mp4");
        store("wallPaperEmpty", "http://h/low.mp4");
        // At half (100/200) nothing opens; at 40/200 the low-battery record opens, not the
        // full-battery one.
        assertNull(send(battery(100)));
        assertNotNull(send(battery(40)));
        assertEquals("http://h/low.mp4", WallpaperPageStore.loadPageList().get(0).getSourceUrl());
    }

    @Test
    public void missingOrUnparsableRecordOpensNothing() {
        assertNull(send(battery(200)));
        InterProcessKvStore.put("wallPaperFull", "{not json");
        assertNull(send(battery(200)));
    }

    @Test
    public void savedConnectOrDisconnectChoiceOpensItOnceOnItsEvent() {
        store("wallPaperConnected", "http://h/old.mp4");
        // In this test a record placed directly under wallPaperConnected is not opened; the one
        // saved through the dialog's setting button is opened, and only on the first connect.
        assertNull(send(new Intent(Intent.ACTION_POWER_CONNECTED)));
        WallPaperDialogFragment f = WallPaperDialogFragmentTest.show("http://h/in.mp4");
        WallPaperDialogFragmentTest.click(f.getView().findViewById(R.id.tv_setting));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        Intent i = send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(LazyWallpaperActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://h/in.mp4", WallpaperPageStore.loadPageList().get(0).getSourceUrl());
        assertNull(send(new Intent(Intent.ACTION_POWER_CONNECTED)));

        f = WallPaperDialogFragmentTest.show("http://h/out.mp4");
        // Toggles the first state and the third state before saving, so this record is then opened
        // by ACTION_POWER_DISCONNECTED.
        WallPaperDialogFragmentTest.click(WallPaperDialogFragmentTest.state(f, 0));
        WallPaperDialogFragmentTest.click(WallPaperDialogFragmentTest.state(f, 2));
        WallPaperDialogFragmentTest.click(f.getView().findViewById(R.id.tv_setting));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(send(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
        assertEquals("http://h/out.mp4", WallpaperPageStore.loadPageList().get(0).getSourceUrl());
    }
}
