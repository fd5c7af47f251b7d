/*
 * Checks the repair list screen's pieces under Robolectric: how RepairAdapter binds rows, how
 * RepairItem picks its text and icon, and how RepairGuide picks a guide code and guide texts.
 * Items are built from a PermissionRule that carries only a type, and each position is bound into
 * a fresh ViewHolder. Icons are identified by the resource id each drawable was created from.
 * RomUtils' private static romName is set by reflection to steer RepairGuide and is cleared after
 * each test.
 */
package com.fenberen.ringshow.main;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenberen.ringshow.accessibilitysuper.guide.RepairGuide;
import com.fenberen.ringshow.main.repair.RepairItem;
import com.test.rommatch.R;
import com.test.rommatch.util.AppContext;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import permission.guide.core.base.rule.bean.PermissionRule;

@RunWith(RobolectricTestRunner.class)
public class RepairListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The field is static and outlives a single test, so the ROM name set by the guide test
        // would otherwise steer later tests.
        ReflectionHelpers.setStaticField(com.calvoro.wall.RomUtils.class, "romName", null);
    }

    private static PermissionRule rule(int type) {
        PermissionRule rule = new PermissionRule();
        rule.setType(type);
        return rule;
    }

    /**
     * update's first argument is 0 here, so text and icon follow the rule type; the item test
     * shows a nonzero value taking over.
     */
    private static RepairItem item(int type, int state) {
        RepairItem item = new RepairItem();
        item.update(0, state, rule(type));
        return item;
    }

    private RepairAdapter.ViewHolder bind(RepairAdapter adapter, int position) {
        // Each call inflates a new holder under a detached FrameLayout parent with view type 0, so
        // every assertion sees a row bound from scratch rather than a reused one.
        RepairAdapter.ViewHolder vh = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(vh, position);
        return vh;
    }

    private static int drawable(ImageView view) {
        // Robolectric records the resource id a drawable was loaded from, which lets icons be
        // compared by id instead of by pixels.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adapterBindsRowsByMode() {
        // Three rows: type 1 still open (state 1), type 3 done (state 3), and type 31 done but
        // flagged.
        RepairItem open = item(1, 1), done = item(3, 3), flagged = item(31, 3);
        flagged.flagged = true;
        RepairAdapter adapter = new RepairAdapter();
        adapter.setItems(Arrays.asList(open, done, flagged));
        RepairAdapter.ViewHolder vh = bind(adapter, 0);
        assertEquals(app.getString(R.string.repair_call_text), vh.titleText.getText().toString());
        assertEquals(R.drawable.repair_call, drawable(vh.icon));
        assertEquals(View.VISIBLE, vh.repairButton.getVisibility());
        RepairItem[] clicked = new RepairItem[1];
        // The listener writes into a one-element array because a lambda can capture only
        // effectively final locals.
        adapter.setOnItemClickListener((item, position) -> clicked[0] = item);
        vh.repairButton.performClick();
        assertSame(open, clicked[0]);
        assertEquals(View.GONE, bind(adapter, 1).repairButton.getVisibility());
        assertEquals(R.drawable.repair_keep_done, drawable(bind(adapter, 1).icon));
        // Mode 0 switches the rows to a status icon: the open row shows caution, the done row
        // complete, and the flagged row loading even though its state is 3.
        adapter.setMode(0);
        assertEquals(R.drawable.repair_caution, drawable(bind(adapter, 0).successIcon));
        assertEquals(R.drawable.complete, drawable(bind(adapter, 1).successIcon));
        assertEquals(R.drawable.repair_loading, drawable(bind(adapter, 2).successIcon));
    }

    @Test
    public void itemPicksTextAndIconBySpecialCodeTypeAndState() {
        RepairItem item = item(32, 1);
        assertEquals(R.string.repair_lock_screen_text, item.getTextResId());
        assertEquals(R.drawable.repair_locking, item.getIconResId());
        // With 43 as the first argument and rule type 1, the text follows the 43 rather than the
        // type, and state 3 passed this way still leaves isDone false.
        item.update(43, 3, rule(1));
        assertFalse(item.isDone());
        assertEquals(R.string.repair_read_notification_text, item.getTextResId());
        // After setState(3) the icon is the done variant for that code.
        item.setState(3);
        assertEquals(R.drawable.repair_notice_done, item.getIconResId());
        // Setting special replaces both text and icon with the exchange pair.
        item.special = true;
        assertEquals(R.string.repair_exchange_text, item.getTextResId());
        assertEquals(R.drawable.repair_exchange_done, item.getIconResId());
        // A fresh item that was never updated returns 0 as its text id.
        assertEquals(0, new RepairItem().getTextResId());
    }

    @Test
    public void guidePicksCodeByRuleAndRomAndTextsByRule() {
        AppContext.init(app);
        RepairGuide guide = new RepairGuide();
        // A null rule gives code 1.
        assertEquals(1, guide.getGuideCode(null));
        PermissionRule floatRule = rule(1);
        // With rule type 1 and no guide code of its own, the result depends on the ROM name: three
        // names give three different codes.
        ReflectionHelpers.setStaticField(com.calvoro.wall.RomUtils.class, "romName", "EMUI");
        assertEquals(2006, guide.getGuideCode(floatRule));
        ReflectionHelpers.setStaticField(com.calvoro.wall.RomUtils.class, "romName", "MIUI");
        assertEquals(2000, guide.getGuideCode(floatRule));
        ReflectionHelpers.setStaticField(com.calvoro.wall.RomUtils.class, "romName", "OPPO");
        assertEquals(2010, guide.getGuideCode(floatRule));
        // A guide code set on the rule wins over the ROM-based choice, even while the last ROM
        // name is still set.
        floatRule.setGuideCode(7);
        assertEquals(7, guide.getGuideCode(floatRule));
        assertEquals(1, guide.getGuideCode(rule(2)));
        // Under that same ROM name, types 2 and 4 give 1 and 1004.
        assertEquals(1004, guide.getGuideCode(rule(4)));
        // Without a rule the texts come from the code alone, and code 2010 yields two entries.
        assertEquals(2, guide.getGuideTexts(app, 2010, null).size());
        PermissionRule html = rule(1);
        // The HTML list holds markup plus a null entry, and the first text comes back with its
        // tags stripped, as "one".
        html.setGuideHtml(Arrays.asList("<b>one</b>", null));
        assertEquals("one", guide.getGuideTexts(app, 1, html).get(0).toString());
        // An empty HTML list on the rule yields an empty text list.
        html.setGuideHtml(Collections.emptyList());
        assertTrue(guide.getGuideTexts(app, 1, html).isEmpty());
    }
}
