package com.fenberen.ringshow.accessibilitysuper.guide;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.test.rommatch.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/** The default guide steps when a rule brings none: the page to open (by guide code), then the switch. */
public class GuideTextProvider {
    public static List<Spanned> getDefaultGuideTexts(Context context, int guideCode, int type) {
        List<Spanned> texts = new ArrayList<>();
        String page = guideCode == 2000 || guideCode == 2001 ? "权限管理" : "应用信息";
        texts.add(Html.fromHtml("1. 进入【<b>" + page + "</b>】"));
        texts.add(Html.fromHtml("2. 开启【<b>" + AppContext.getPermissionLabel(type) + "</b>】"));
        return texts;
    }
}
