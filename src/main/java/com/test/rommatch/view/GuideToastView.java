/*
 * Shows permission-setup guidance in one inflated layout that holds three alternative sections: a
 * normal one, a vivo one and a multi-step hw one. setVivoLayout chooses between the first two and
 * resets the step counter. showStep switches to the hw section and alternates its two groups on
 * each call, filling texts, icon and switches on the first call after a reset. setLogo and
 * setContent fill views shared by the sections and return this for chaining.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.permissionstyle.PermissionStyles;
import com.test.rommatch.util.AppContext;

import com.tools.app.AppUtils;

public class GuideToastView extends FrameLayout {

    private TextView contentView;
    private ImageView logoView;


    private TextView appNameTipsView;
    private TextView appNameView;

    private ImageView logoTipsView;
    private TextView permissionNameView;
    private TextView permissionNameTipsView;

    /**
     * Only one of these three sections is left visible after setVivoLayout or showStep.
     */
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;

    //华为机型自动跳转引导步骤，最多两步
    private int step = 0;

    public GuideToastView(Context context) {
        this(context, null);
    }

    public GuideToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with attachToRoot true, so its views become children of this
        // FrameLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);

        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);


        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);

        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The host app's own name fills the step ④ tip and the name label.
        String appName = AppUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText("第④步：" + "打开【" + appName + "】");
        appNameView.setText(appName);
    }

    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        // The same drawable feeds both the main logo and the one in the tips.
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    // 华为手机多步引导
    public GuideToastView showStep() {

        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);

        // After a reset the shown groups go group1, group2, group1 and so on: case 0 initializes
        // and falls into case 1, which sets step to 2, and case 2 sets it back to 1.
        switch (step) {
            case 0:

                String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
                Drawable drawable = AppUtils.getAppIcon(getContext(), getContext().getPackageName());


                TextView textView1 = findViewById(R.id.tips_tv1);

                String content = "第一步：关闭【" + appName + "】开关";
                // This highlights only the app name. In "第一步：关闭【X】开关" the brackets sit at 6 and 8,
                // so the span covers index 7, the X alone.
                int start = content.indexOf("【");
                int end = content.indexOf("】");
                if (start >= 0 && end >= 0) {
                    SpannableString ss = new SpannableString(content);

                    // The highlight colour comes from the style chosen in AppContext.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(PermissionStyles.getColorValue(AppContext.getInstance().getStyle()));
                    ss.setSpan(colorSpan, start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView1.setText(ss);
                } else {
                    textView1.setText(content);
                }


                TextView textView2 = findViewById(R.id.tips_tv2);
                SpannableString ss2 = new SpannableString("第二步：打开以下3项权限");

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(PermissionStyles.getColorValue(AppContext.getInstance().getStyle()));
                // Indices 8 to 9 cover only the digit 3 in this fixed string, so changing the text
                // means moving these indices too.
                ss2.setSpan(colorSpan, 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                textView2.setText(ss2);
                // The hw section also shows the app name and icon, and its four switches are
                // preset with the first off and the rest on, all in the same colours.
                TextView hwAppNameView = findViewById(R.id.tv_app_name);
                ImageView hwAppIconView = findViewById(R.id.iv_app_icon);
                hwAppNameView.setText(appName);
                hwAppIconView.setImageDrawable(drawable);

                ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
                ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
                ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
                ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

                ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor("#EFC1DB"),
                        Color.parseColor("#EB23A1"),
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"));
                ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor("#EFC1DB"),
                        Color.parseColor("#EB23A1"),
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"));
                ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor("#EFC1DB"),
                        Color.parseColor("#EB23A1"),
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"));
                ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor("#EFC1DB"),
                        Color.parseColor("#EB23A1"),
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffffff"));

                // 初始化后继续显示第一组
            case 1:
                hwLayout.findViewById(R.id.group1).setVisibility(VISIBLE);
                hwLayout.findViewById(R.id.group2).setVisibility(GONE);
                // Step is set to 2 so the next call shows group2.
                step = 2;
                break;
            case 2:
                hwLayout.findViewById(R.id.group1).setVisibility(GONE);
                hwLayout.findViewById(R.id.group2).setVisibility(VISIBLE);
                // Step goes back to 1 so the next call shows group1 again.
                step = 1;
                break;
        }
        return this;
    }

    public GuideToastView setVivoLayout(boolean vivo) {
        // Resetting step makes the next showStep rebuild the hw texts before showing group1.
        step =0;
        hwLayout.setVisibility(View.GONE);
        if (vivo) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }

        return this;
    }

    public GuideToastView setContent(CharSequence cs) {
        contentView.setText(cs);
        // The same text appears three times: as the main content, inside the step ③ tip as 进入【cs】,
        // and as the permission name label.
        permissionNameTipsView.setText("第③步：" + "进入【" + cs + "】");
        permissionNameView.setText(cs);
        return this;
    }
}
