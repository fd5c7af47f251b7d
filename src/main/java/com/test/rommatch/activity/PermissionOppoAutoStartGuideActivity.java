/*
 * Shows a looping guide in which a finger slides in, turns on one switch, moves down, turns on a
 * second switch, then hides and repeats. The layout, tip color and finger image come from
 * PermissionStyles for the current AppContext style. startGuideAnimation builds the animators once
 * and chains the fall through startAnimatorDelayed and the shared handler; onDestroy clears the
 * handler first and then stopAnimations. finish passes the tip text to GuideToast before closing,
 * so tipsText must already be set by onCreate.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

    /**
     * Turned on when fallAnimator ends and cleared by hideGuideViews one second later.
     */
    private Switch secondSwitch;
    /**
     * Turned on when the intro set ends and cleared together with secondSwitch.
     */
    private Switch firstSwitch;
    private TextView tipsText;
    private ImageView fingerImage;
    /**
     * Null until the first pass, then restarted on each replay; stopAnimations cancels it but
     * keeps the reference.
     */
    private AnimatorSet guideAnimatorSet;
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Bound to the main thread's looper, so every delayed step runs on the UI thread and onDestroy
     * can remove them all at once.
     */
    private Handler handler = new Handler();
    /**
     * Starts the animator after 200ms through handler, so a start still pending when the activity
     * is destroyed is dropped.
     */
    private void startAnimatorDelayed(ObjectAnimator animator, Animator.AnimatorListener listener) {
        handler.postDelayed(() -> {
            // The animator is reused on each pass, so the last pass's listener goes first.
            animator.removeAllListeners();
            animator.addListener(listener);
            animator.start();
        }, 200);
    }
    /**
     * One pass takes a 600ms intro, a 200ms wait and a 500ms fall; the replay is posted 2000ms
     * after the fall ends, so passes start about 3300ms apart.
     */
    private void startGuideAnimation() {
        // The reset is needed because fallAnimator leaves the finger 50dp down.
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);
        // Built once and reused on every replay. animators also keeps fallAnimator, which the set
        // does not own.
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            //向上移动
            ObjectAnimator introYAnimator = ObjectAnimator.ofFloat(fingerImage,
                "translationY", DisplayUtils.dp2px(this, 10), 0);
            // Runs together with introXAnimator, so in 600ms the finger moves from 100dp left and
            // 10dp below its rest position to rest.
            introYAnimator.setDuration(600);
            animators.add(introYAnimator);
            //向右移动
            ObjectAnimator introXAnimator = ObjectAnimator.ofFloat(fingerImage,
                "translationX", -DisplayUtils.dp2px(this, 100), 0);
            introXAnimator.setDuration(600);
            animators.add(introXAnimator);
            //向下移动
            final ObjectAnimator fallAnimator = ObjectAnimator.ofFloat(fingerImage,
                "translationY", 0, DisplayUtils.dp2px(this, 50));
            // Not played by the set; it starts only when the set's end listener hands it to
            // startAnimatorDelayed.
            fallAnimator.setDuration(500);
            animators.add(fallAnimator);

            guideAnimatorSet.play(introYAnimator).with(introXAnimator);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The finger was hidden at the end of the last pass, so it is shown again on
                    // each start.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checks the first switch as the finger reaches it, then the fall begins 200ms
                    // later.
                    firstSwitch.setChecked(true);
                    //执行下一组动画
                    startAnimatorDelayed(fallAnimator, new AnimatorListenerAdapter() {
                        private void hideGuideViews() {
                            fingerImage.setVisibility(View.GONE);
                            firstSwitch.setChecked(false);
                            secondSwitch.setChecked(false);
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The hide at 1000ms and the replay at 2000ms both count from this
                            // moment.
                            secondSwitch.setChecked(true);
                            //如果动画执行结束，隐藏手指、开关
                            handler.postDelayed(() -> hideGuideViews(), 1000);
                            //重新执行动画
                            handler.postDelayed(() -> startGuideAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        //开始动画
        guideAnimatorSet.start();
    }

    /**
     * Listeners come off before cancel, because cancel also fires onAnimationEnd, which would post
     * another fall or replay.
     */
    private void stopAnimations() {
        if (guideAnimatorSet != null) {
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet.cancel();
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
     * Moves the given task to the front with no flags; any exception is swallowed.
     */
    private void bringTaskToFront(int id) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(id, 0);
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the caller's context is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Passes the styled tip text, including its colored span, to GuideToast before the
        // activity closes.
        GuideToast.showRepeatingToast(tipsText.getText());
        super.finish();
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the current style, but each style's layout must still contain
        // tips_tv1, guide_finger, switch_btn_2 and switch_btn_3, which are looked up below.
        setContentView(com.test.rommatch.permissionstyle.PermissionStyles.getOppoAutostartGuideLayout(AppContext.getInstance().getStyle()));
        final int taskId = getTaskId();
        handler.postDelayed(() -> bringTaskToFront(taskId), 500);
        tipsText = findViewById(R.id.tips_tv1);
        SpannableString tips = new SpannableString("打开自动启动相关权限");
        // Colors the characters at indices 2 to 5 of the literal (end exclusive) with the style
        // color.
        tips.setSpan(new ForegroundColorSpan(com.test.rommatch.permissionstyle.PermissionStyles.getColorValue(AppContext.getInstance().getStyle())),
                2,6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(tips);
        fingerImage = findViewById(R.id.guide_finger);
        fingerImage.setImageResource(com.test.rommatch.permissionstyle.PermissionStyles.getGuideFingerImage(AppContext.getInstance().getStyle()));
        firstSwitch = findViewById(R.id.switch_btn_2);
        firstSwitch.setColors(Color.parseColor("#80CFF5"), Color.parseColor("#00ACFF"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        secondSwitch = findViewById(R.id.switch_btn_3);
        secondSwitch.setColors(Color.parseColor("#80CFF5"), Color.parseColor("#00ACFF"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        // Started last, once the finger and both switches that the listeners use are assigned.
        startGuideAnimation();
    }
    @Override
    protected void onDestroy() {
        // Pending posts are dropped before the animators are stopped, so no queued hide, replay or
        // fall start runs afterwards.
        handler.removeCallbacksAndMessages(null);
        stopAnimations();
        super.onDestroy();
    }

}
