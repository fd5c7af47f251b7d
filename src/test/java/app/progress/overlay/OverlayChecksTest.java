/*
 * Tests the float-window and accessibility checks, the app-settings launcher, the permission
 * watcher and the preference store under Robolectric, with ShadowCheckOp answering the hidden
 * AppOpsManager.checkOp. The tests change static state: the ROM name held in RomUtils,
 * Build.VERSION.SDK_INT, the PreferenceStore instance and the SDK listener. setUp gives AppContext
 * the application and clears the store's instance. tearDown puts back the ROM name, the SDK level
 * and the listener for the next test.
 */
package app.progress.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.test.rommatch.util.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import app.progress.core.PermissionSdk;
import app.progress.core.SdkConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCheckOp.class)
public class OverlayChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read before any test changes SDK_INT, so tearDown can restore the real level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        AppContext.init(app);
        // Nulls the store's static instance so a store filled by an earlier test is not reused
        // here.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
    }

    @After
    public void tearDown() {
        // A null name undoes any rom(...) call made by the test that just ran.
        rom(null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // Removes the listener set by the accessibility test, because the answer of
        // isAccessibilityEnabled depends on it.
        PermissionSdk.getInstance().setListener(null);
    }

    private static void rom(String name) {
        // Writes the name straight into RomUtils' static romName, so the checks see that ROM
        // without real device properties.
        ReflectionHelpers.setStaticField(com.calvoro.wall.RomUtils.class, "romName", name);
    }

    private void floatOp(int mode) {
        // Sets the mode of op 24 for this app's uid and package. Through ShadowCheckOp, checkOp
        // then answers this mode.
        app.getSystemService(AppOpsManager.class).setMode(24, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void floatWindowRedmiAndMiuiV5ReadTheStoredFlag() {
        // A null context answers false before any ROM branch is tried.
        assertFalse(PermissionChecker.hasFloatWindowPermission(null));
        ShadowBuild.setModel("Redmi Note 4");
        // A Redmi model without the stored flag is false. Once float_window_permission is true in
        // PreferenceStore, it turns true, so this branch reads the app's own flag rather than the
        // system.
        assertFalse(PermissionChecker.hasFloatWindowPermission(app));
        PreferenceStore.getInstance(app).putBoolean("float_window_permission", true);
        assertTrue(PermissionChecker.hasFloatWindowPermission(app));
        ShadowBuild.setModel("MI 6");
        rom("MIUI");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V5");
        // MIUI V5 also answers from the stored flag, which is still true here.
        assertTrue(PermissionChecker.hasFloatWindowPermission(app));
    }

    @Test
    public void floatWindowMiuiUsesItsOpOnlyWithASettingsScreen() {
        rom("MIUI");
        floatOp(AppOpsManager.MODE_IGNORED);
        // With the op ignored, MIUI still answers true while no activity handles
        // ACTION_MANAGE_OVERLAY_PERMISSION. The op only counts once such a settings screen
        // resolves.
        assertTrue(PermissionChecker.hasFloatWindowPermission(app));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Overlay";
        // Registers a resolvable overlay settings activity. From then on, the ignored op gives
        // false and the allowed op gives true.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), info);
        assertFalse(PermissionChecker.hasFloatWindowPermission(app));
        floatOp(AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionChecker.hasFloatWindowPermission(app));
    }

    @Test
    public void floatWindowEmuiNewVivoAndStockAskCanDrawOverlays() {
        // EMUI, VIVO at the unchanged SDK level, and stock GOOGLE all follow
        // Settings.canDrawOverlays, which is turned off and then on for each name.
        for (String name : new String[]{"EMUI", "VIVO", "GOOGLE"}) {
            rom(name);
            ShadowSettings.setCanDrawOverlays(false);
            assertFalse(name, PermissionChecker.hasFloatWindowPermission(app));
            ShadowSettings.setCanDrawOverlays(true);
            assertTrue(name, PermissionChecker.hasFloatWindowPermission(app));
        }
    }

    @Test
    public void floatWindowVivoBeforeNAnswersItsOp() {
        rom("VIVO");
        // Forcing SDK_INT to 23 puts VIVO on its older branch, which answers from the op instead
        // of canDrawOverlays.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        floatOp(AppOpsManager.MODE_ALLOWED);
        assertTrue(PermissionChecker.hasFloatWindowPermission(app));
        floatOp(AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionChecker.hasFloatWindowPermission(app));
    }

    @Test
    public void accessibilityReadsEnabledServicesOnceTheSdkHasAListener() {
        // The enabled list holds "other/x.Y" and then the app's package and APP.SVC in upper case,
        // separated by a colon. Since the second entry still counts, the match ignores case.
        SdkConfig.serviceClassName = "app.Svc";
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                "other/x.Y:" + app.getPackageName().toUpperCase() + "/APP.SVC");
        // Even with the service listed, a PermissionSdk without a listener gives false.
        assertFalse(AccessibilityHelper.isAccessibilityEnabled(app));
        PermissionSdk.getInstance().setListener(new Object());
        assertTrue(AccessibilityHelper.isAccessibilityEnabled(app));
        // Once the list holds only another app's service, the answer is false again.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services", "other/x.Y");
        assertFalse(AccessibilityHelper.isAccessibilityEnabled(app));
    }

    @Test
    public void appSettingsOpensDetailsOrTheMiuiV6Editor() {
        AppSettingsLauncher.openAppSettings(app, null, true);
        // A null package starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        AppSettingsLauncher.openAppSettings(app, "a.b", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:a.b", intent.getDataString());
        // NEW_TASK is set because the start comes from the application context, not from an
        // activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        rom("MIUI");
        // On MIUI V6 the launcher opens MIUI's permission editor with the package in
        // extra_pkgname, instead of the details screen.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V6");
        AppSettingsLauncher.openAppSettings(app, "a.b", true);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", intent.getAction());
        assertEquals("com.miui.permcenter.permissions.AppPermissionsEditorActivity", intent.getComponent().getClassName());
        assertEquals("a.b", intent.getStringExtra("extra_pkgname"));
    }

    @Test
    public void watcherPollsUntilSupportedAndTellsListenersOnce() {
        ShadowBuild.setManufacturer("vivo");
        ShadowSystemProperties.override("ro.vivo.os.build.display.id", "Funtouch OS_3.1");
        rom("OTHER");
        PermissionWatcher watcher = new PermissionWatcher(app);
        // A vivo manufacturer with a Funtouch OS_3.1 display id gives VIVO_V3X, even while the
        // RomUtils name is OTHER.
        assertEquals(PermissionWatcher.RomType.VIVO_V3X, watcher.getRomType());
        AtomicInteger calls = new AtomicInteger();
        watcher.watch(calls::incrementAndGet);
        // Three seconds of main-looper time under OTHER call no listener, so the watcher keeps
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, calls.get());
        rom("VIVO");
        // Once the name is VIVO, the next poll calls the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, calls.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds add no call, so the listener is told only once.
        assertEquals(1, calls.get());
    }

    @Test
    public void preferenceStoreKeepsValuesInPreferenceTxt() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(app);
        // A missing key returns the default that was passed.
        assertTrue(store.getBoolean("missing", true));
        store.putBoolean("start_bg_activity", true);
        store.put("count", 2);
        String text = new String(Files.readAllBytes(new File(app.getFilesDir(), "preference.txt").toPath()));
        // Both puts are already in preference.txt in the files folder, as JSON pairs.
        assertTrue(text, text.contains("\"start_bg_activity\":true") && text.contains("\"count\":2"));
        // A second instance built with new and init reads the same file back.
        PreferenceStore fresh = new PreferenceStore();
        fresh.init(app);
        assertEquals(2, fresh.get("count"));
        assertTrue(fresh.getBoolean("start_bg_activity", false));

        // A file cut short by another writer: a put keeps the values loaded before.
        Files.write(new File(app.getFilesDir(), "preference.txt").toPath(), text.substring(0, 10).getBytes());
        fresh.put("late", 1);
        assertEquals(2, store.get("count"));
        // The first instance returns both the count loaded earlier and the key written through
        // fresh, so one instance sees what the other wrote.
        assertEquals(1, store.get("late"));
    }
}
