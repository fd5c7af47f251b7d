/*
 * Turns a permission rule into on-screen guide text and a numeric guide code. getGuideTexts
 * renders the rule's own HTML strings, or falls back to GuideTextProvider's defaults for the given
 * guide code and rule type. getGuideCode returns the rule's explicit code when set, otherwise
 * derives one from the rule type plus ROM and SDK checks.
 */
package com.fenberen.ringshow.accessibilitysuper.guide;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import permission.guide.core.base.rule.bean.PermissionRule;
import app.progress.overlay.RomUtils;
import app.progress.overlay.rom.VersionUtils;

public class RepairGuide {
	public List<Spanned> getGuideTexts(Context context, int guideCode, PermissionRule record) {
		List<Spanned> descs = null;
		// The defaults are used when there is no rule or the rule has no HTML list; with no rule
		// the type defaults to 1.
		if ((record == null || record.getGuideHtml() == null)) {
			int type = 1;
			if (record != null) {
				type = record.getType();
			}
			descs = GuideTextProvider.getDefaultGuideTexts(context, guideCode, type);
		} else {
			descs = new ArrayList<>();
			// Null entries are skipped, so the result can be shorter than the source list or
			// empty.
			for (String guideHtml : record.getGuideHtml()) {
				if (guideHtml == null) {
					continue;
				}
				descs.add(Html.fromHtml(guideHtml));
			}
		}
		return descs;
	}

	public int getGuideCode(PermissionRule record) {
		if (record == null) {
			return 1;
		}
		// A non-zero code stored on the rule always wins over the derived one.
		if (record.getGuideCode() != 0) {
			return record.getGuideCode();
		}
		int type = record.getType();
		switch (type) {
			case 1:
				// Checks run in order and the first match wins; when both of the first two checks
				// hold, 2006 is chosen.
				if (RomUtils.isGuide2006Rom()||RomUtils.isGuide2007Rom()) {
					return RomUtils.isGuide2006Rom() ? 2006 : 2007;
				} else if (RomUtils.isGuide2010Rom()) {
					return 2010;
				} else if (RomUtils.isGuide2000Rom() || RomUtils.isGuide2000RomVariant()) {
					if (RomUtils.isGuide2001Variant()) {
						return 2001;
					} else {
						return 2000;
					}
				} else if (RomUtils.isGuide2001Rom() || RomUtils.isGuide2001RomVariant()) {
					return 2001;
				} else if (VersionUtils.matchesVersion(45)) {
					return 2011;
				} else if (RomUtils.isGuide2012Device()) {
					return 2012;
				}
				// A type-1 rule that matches no ROM check falls through to the final return of 1.
				break;
			case 2:
				// KITKAT or later gives 1, exactly JELLY_BEAN_MR2 gives 1001, and anything older
				// gives 1002.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					return 1;
				} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
					return 1001;
				} else {
					return 1002;
				}
			case 4:
				return 1004;
		}
		// Types other than 1, 2 and 4 also end here.
		return 1;
	}
}
