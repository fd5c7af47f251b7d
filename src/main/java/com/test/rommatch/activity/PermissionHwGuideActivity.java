/*
 * Shows a guide screen where an animated finger turns one switch off and three on, and loops the
 * demo until the screen closes. onCreate fills the tips and switches, then startFingerAnimation
 * builds seven animators once: an intro pair played as an AnimatorSet, and five chained steps.
 * Each step's listener flips a switch and passes the next animator to startAnimatorDelayed, which
 * posts it on the shared handler. All animators are kept in animators, so onDestroy can drop
 * pending posts and cancel them.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;
import com.test.rommatch.permissionstyle.PermissionStyles;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import com.tools.app.AppUtils;

/**
 * 权限设置指引界面，用手指动画演示开关操作
 */
public class PermissionHwGuideActivity extends AppCompatActivity {

  ImageView fingerView;
  Switch guideSwitch1;
  Switch guideSwitch2;
  Switch guideSwitch3;
  Switch guideSwitch4;
  /**
   * Built once by startFingerAnimation and reused; ResetListener replays it for each loop.
   */
  AnimatorSet guideAnimator;

  private TextView tipsText1;
  private TextView tipsText2;

  /**
   * Holds all seven animators so cancelAnimations can stop every one.
   */
  private List<ObjectAnimator> animators = new ArrayList<>(10);

  /**
   * Created with the looper of the thread that builds the activity, so each delayed step and reset
   * runs on that same thread.
   */
  Handler handler = new Handler();

  /**
   * Listeners go first because cancelling a running animator also fires onAnimationEnd, which
   * would schedule the next step on a closing screen.
   */
  private void cancelAnimations() {
    if (guideAnimator != null) {
      guideAnimator.removeAllListeners();
      guideAnimator.cancel();
    }
    if (!animators.isEmpty()) {
      for (ObjectAnimator animator : animators) {
        animator.removeAllListeners();
        animator.cancel();
      }
      animators.clear();
    }
  }

  /**
   * Each chained step starts 200 ms after the call. The listener is attached only when the step
   * actually starts, in place of any earlier one.
   */
  final void startAnimatorDelayed(final ObjectAnimator anim,
      final Animator.AnimatorListener listener) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The animator is reused on each pass, so the last pass's listener goes first.
        anim.removeAllListeners();
        anim.addListener(listener);
        anim.start();
      }
    }, 200);
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets callers start the guide from a non-activity context.
   */
  public static void launch(Context context){
    Intent intent = new Intent(context, PermissionHwGuideActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private void startFingerAnimation() {
    // Skips setup on a closing screen, since onDestroy may already have cleared the handler and
    // nothing would stop newly posted steps.
    if (isDestroyed() || isFinishing()) {
      return;
    }
    fingerView.setTranslationX(0);
    fingerView.setTranslationY(0);
    if (guideAnimator == null) {
      guideAnimator = new AnimatorSet();
      guideAnimator.setInterpolator(new LinearInterpolator());
      // The finger enters from 10 dp below and 100 dp left of rest, both reaching 0 in 600 ms.
      ObjectAnimator introYAnimator = ObjectAnimator.ofFloat(fingerView, "translationY",
          DisplayUtils.dp2px(this, 10), 0);
      introYAnimator.setDuration(600);
      animators.add(introYAnimator);

      ObjectAnimator introXAnimator = ObjectAnimator.ofFloat(fingerView, "translationX",
          -DisplayUtils.dp2px(this, 100), 0);
      introXAnimator.setDuration(600);
      animators.add(introXAnimator);

      // The fall and the three steps move the finger down in stages: 0 to 142 dp, then 138 to 182,
      // 182 to 227 and 227 to 274 dp.
      ObjectAnimator fallAnimator = ObjectAnimator.ofFloat(fingerView, "translationY",
          0, DisplayUtils.dp2px(this, 142));
      fallAnimator.setDuration(1000);
      animators.add(fallAnimator);

      ObjectAnimator stepOneAnimator = ObjectAnimator.ofFloat(fingerView, "translationY",
          DisplayUtils.dp2px(this, 138), DisplayUtils.dp2px(this, 182));
      stepOneAnimator.setDuration(500);
      animators.add(stepOneAnimator);

      ObjectAnimator stepTwoAnimator = ObjectAnimator.ofFloat(fingerView, "translationY",
          DisplayUtils.dp2px(this, 182), DisplayUtils.dp2px(this, 227));
      stepTwoAnimator.setDuration(500);
      animators.add(stepTwoAnimator);

      ObjectAnimator stepThreeAnimator = ObjectAnimator.ofFloat(fingerView, "translationY",
          DisplayUtils.dp2px(this, 227), DisplayUtils.dp2px(this, 274));
      stepThreeAnimator.setDuration(500);
      animators.add(stepThreeAnimator);

      // Slides the finger 100 dp left, back to where the intro started it.
      ObjectAnimator returnXAnimator = ObjectAnimator.ofFloat(fingerView, "translationX",
          0, -DisplayUtils.dp2px(this, 100));
      returnXAnimator.setDuration(500);
      animators.add(returnXAnimator);

      // Only the intro pair belong to the set, so the linear interpolator applies to them alone;
      // the chained steps are started one by one.
      guideAnimator.play(introYAnimator).with(introXAnimator);
      GuideAnimatorListener guideListener = new GuideAnimatorListener(this,
          fallAnimator, stepOneAnimator, stepTwoAnimator, stepThreeAnimator, returnXAnimator,
          introYAnimator, introXAnimator);

      // Added once because the set is built once; this listener starts the chain each time the set
      // ends.
      guideAnimator.addListener(guideListener);
    }
    guideAnimator.start();
  }

  @Override
  public void finish() {
    // Back and onClick both end here, so each shows the repeating guide toast first.
    GuideToast.showRepeatingToast("HW");
    super.finish();
  }

  public void onClick(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_hw_guide);
    String appName = AppUtils.getAppName(getApplicationContext(),
        getPackageName());
    Drawable icon = AppUtils.getAppIcon(getApplicationContext(),
        getPackageName());

    // 针对第一步，高亮显示
    tipsText1 = findViewById(R.id.tips_tv1);
    String text = "第一步：关闭【" + appName+ "】开关";
    int endIndex = -1;
    int startIndex = -1;
    // The span runs from just after 【 up to 】, so only the app name is tinted: for name Foo the
    // text is 第一步：关闭【Foo】开关, 【 sits at 6 and 】 at 10, giving a span from 7 to 10.
    if ((startIndex = text.indexOf("【")) >= 0 && (endIndex = text.indexOf("】")) >= 0) {
      SpannableString spannable = new SpannableString(text);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(
          PermissionStyles.getColorValue(AppContext.getInstance().getStyle()));
      spannable
          .setSpan(colorSpan, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      tipsText1.setText(spannable);
    } else {
      tipsText1.setText(text);
    }

    tipsText2 = findViewById(R.id.tips_tv2);
    SpannableString spannable = new SpannableString("第二步：打开以下3项权限");
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
        PermissionStyles.getColorValue(AppContext.getInstance().getStyle()));
    // Indices 8 to 9 tint just the digit 3 in this fixed string.
    spannable
        .setSpan(colorSpan, 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tipsText2.setText(spannable);

    TextView appNameView = findViewById(R.id.tv_app_name);
    ImageView appIconView = findViewById(R.id.iv_app_icon);
    appNameView.setText(appName);
    appIconView.setImageDrawable(icon);
    fingerView = findViewById(R.id.guide_finger);
    guideSwitch1 = findViewById(R.id.switch_btn_1);
    // Switch one starts on and the others off, the same state ResetListener restores before each
    // replay.
    guideSwitch1.setChecked(true);
    guideSwitch1.setColors(Color.parseColor("#EFC1DB"),
        Color.parseColor("#EB23A1"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#ffffff"));

    guideSwitch2 = findViewById(R.id.switch_btn_2);
    guideSwitch2.setChecked(false);
    guideSwitch2.setColors(Color.parseColor("#EFC1DB"),
        Color.parseColor("#EB23A1"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#ffffff"));

    guideSwitch3 = findViewById(R.id.switch_btn_3);
    guideSwitch3.setChecked(false);
    guideSwitch3.setColors(Color.parseColor("#EFC1DB"),
        Color.parseColor("#EB23A1"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#ffffff"));

    guideSwitch4 = findViewById(R.id.switch_btn_4);
    guideSwitch4.setChecked(false);
    guideSwitch4.setColors(Color.parseColor("#EFC1DB"),
        Color.parseColor("#EB23A1"),
        Color.parseColor("#ffffff"),
        Color.parseColor("#ffffff"));
    // Runs once here; later loops are started by ResetListener.
    startFingerAnimation();
  }

  @Override
  protected void onDestroy() {
    // Pending delayed starts are removed first so none can start an animator after
    // cancelAnimations.
    handler.removeCallbacksAndMessages(null);
    cancelAnimations();
    super.onDestroy();
  }
}
