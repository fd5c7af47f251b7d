/*
 * Robolectric tests for SceneConfigParser, which builds a SceneRule from the app's asset for the
 * two ints given to its constructor. The first test checks the rule fields read for (1, 2). The
 * second checks how the permission ids change with the second int and with points registered in
 * RomMatchHelper's static map and list. tearDown empties that map and list so registered points do
 * not carry into other tests.
 */
package rom.scene.config;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import com.test.rommatch.entity.PermissionPoint;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.RomMatchHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.rom.scene.core.model.rule.SceneRule;

@RunWith(RobolectricTestRunner.class)
public class SceneConfigParserTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RomMatchHelper.permissionMap.clear();
        RomMatchHelper.permissionList.clear();
    }

    @Test
    public void loadsTheSceneOfTheAsset() {
        SceneRule rule = new SceneConfigParser(1, 2).loadRules();
        assertEquals(1, rule.getVersion());
        assertEquals("有权限未开启", rule.getProblemTitle());
        assertEquals("开启自启动权限", rule.getManuallyGuideText().get(3));
        assertEquals("default", rule.getProductSpec().get("channel"));
        // product_name must equal RomMatchHelper's product name rather than a fixed string.
        assertEquals(RomMatchHelper.getProductName(), rule.getProductSpec().get("product_name"));
        assertEquals(1, rule.getNeedUi());
        assertArrayEquals(new int[]{1, 3}, rule.getPermissions());
    }

    @Test
    public void romItemsOverrideDefaultsAndMatchedPointsOverrideIds() {
        // Other second ints change the ids: 9 adds 100, and 3 gives 1 and 32.
        assertArrayEquals(new int[]{1, 3, 100}, new SceneConfigParser(1, 9).loadRules().getPermissions());
        assertArrayEquals(new int[]{1, 32}, new SceneConfigParser(1, 3).loadRules().getPermissions());
        PermissionPoint point = new PermissionPoint(31);
        RomMatchHelper.permissionMap.put(31, point);
        RomMatchHelper.permissionList.add(point);
        // Once point 31 is registered, the rule for (1, 9) lists only 31.
        assertArrayEquals(new int[]{31}, new SceneConfigParser(1, 9).loadRules().getPermissions());
        // An unknown first int still gives a rule of version 1, but with null permissions.
        SceneRule unknown = new SceneConfigParser(5, 2).loadRules();
        assertEquals(1, unknown.getVersion());
        assertNull(unknown.getPermissions());
    }
}
