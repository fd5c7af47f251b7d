/*
 * Tests RomMatcher's lookup against faked device data: the manufacturer from ShadowBuild, the
 * ro.build.version.emui property from ShadowSystemProperties, and SDK_INT set by reflection. A
 * match needs all three to fit. tearDown restores the real SDK level, because that static field
 * would otherwise carry into later tests.
 */
package app.rom.match;

import static org.junit.Assert.*;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RomMatcherTest {
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void matchesManufacturerPropertyAndExactSdk() {
        ShadowBuild.setManufacturer("Huawei");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0.0");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        RomMatcher found = RomMatcher.findMatchingRom();
        assertNotNull(found);
        // Manufacturer Huawei is matched regardless of case and reported as HUAWEI.
        assertEquals("HUAWEI", found.manufacturer);
        assertTrue(RomMatcher.hasMatchingRom());
    }

    @Test
    public void noMatchWhenSdkPropertyOrManufacturerDiffer() {
        ShadowBuild.setManufacturer("Huawei");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0.0");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        // EMUI 8.0.0 matched at SDK 26 but not at 24, so the SDK level is compared exactly.
        assertNull(RomMatcher.findMatchingRom());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.1");
        // EmotionUI_5.1 at SDK 24 does match, while EmotionUI_9.0 at that level does not.
        assertNotNull(RomMatcher.findMatchingRom());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.0");
        assertNull(RomMatcher.findMatchingRom());
        ShadowBuild.setManufacturer("xiaomi");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_5.1");
        // A xiaomi manufacturer finds nothing, even with the matching EMUI property and SDK level.
        assertFalse(RomMatcher.hasMatchingRom());
    }
}
