/*
 * Shows a guide screen in which a finger image slides in, turns on one switch, moves down, turns
 * on a second switch, then hides and repeats. onCreate fills the tip texts, styles the finger and
 * the switches for the current AppContext style, posts a move of its own task to the front after
 * 500ms, and starts startGuideAnimation. Each pass runs the intro set, then fallAnimator through
 * startAnimatorDelayed, then posts a hide and a replay on the shared handler. onDestroy clears the
 * handler's queue before stopAnimations, so no posted step or listener outlives the activity.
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
import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;
import com.test.rommatch.util.AppContext;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import java.util.Optional;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    /**
     * Turned on when fallAnimator ends and turned off again by hideGuideViews one second later.
     */
    private Switch secondSwitch;
    /**
     * Turned on when the intro set ends, before the finger moves down, and turned off together
     * with secondSwitch.
     */
    private Switch firstSwitch;
    private TextView tipsText;
    private ImageView fingerImage;
    /**
     * Null until the first startGuideAnimation call; after that the same set is restarted on every
     * pass, and stopAnimations does not reset it to null.
     */
    private AnimatorSet guideAnimatorSet;
    /**
     * 动画
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created with the activity on the main thread, so every posted step (task move, fall start,
     * hide, replay) runs on the UI thread, and onDestroy can drop them all with one call.
     */
    private Handler handler = new Handler();

    /**
     * Parses the oppo_start_1 string resource as HTML in legacy mode, so its markup shows as
     * styling in the given view.
     */
    private void applyStartText(TextView tipsText2) {
        tipsText2.setText(HtmlCompat.fromHtml(getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Runs one pass: a 600ms intro, a 200ms wait, a 500ms fall, then a replay 2000ms after the
     * fall ends, so passes start about 600 + 200 + 500 + 2000 = 3300ms apart.
     */
    private void startGuideAnimation() {
        // Translation is reset on every pass because fallAnimator leaves the finger 50dp down.
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);
        // The set and its animators are built only on the first call and reused on replays.
        // animators also holds fallAnimator, which is not in the set, so stopAnimations can cancel
        // it too.
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());

            // With introXAnimator this moves the finger from 100dp left and 10dp below its rest
            // position to rest in 600ms, both running together.
            ObjectAnimator introYAnimator = ObjectAnimator.ofFloat(fingerImage, "translationY", DisplayUtils.dp2px(this, 10), 0);
            introYAnimator.setDuration(600);
            animators.add(introYAnimator);

            ObjectAnimator introXAnimator = ObjectAnimator.ofFloat(fingerImage, "translationX", -DisplayUtils.dp2px(this, 100), 0);
            introXAnimator.setDuration(600);
            animators.add(introXAnimator);

            // Left out of the set; startAnimatorDelayed starts it only after the set has ended.
            final ObjectAnimator fallAnimator = ObjectAnimator.ofFloat(fingerImage, "translationY", 0, DisplayUtils.dp2px(this, 50));
            fallAnimator.setDuration(500);
            animators.add(fallAnimator);

            guideAnimatorSet.play(introYAnimator).with(introXAnimator);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The finger is hidden at the end of every pass, so it has to be shown again
                    // each time the set starts.
                    fingerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Shows the first switch turning on where the intro ends, before the finger
                    // moves down.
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
                            // The hide at 1000ms and the replay at 2000ms both count from here:
                            // the finger and the checked switches stay for one second, then the
                            // screen sits idle for one second.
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
     * Waits 200ms before starting; going through handler lets onDestroy drop a start that has not
     * run yet.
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
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context launch this screen, which Android
     * otherwise rejects.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    /**
     * Asks ActivityManager to move the given task to the front with no flags; any exception is
     * swallowed, so a refused move just leaves the task where it is.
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
     * Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
     * otherwise check a switch and post the next fall or a replay.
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

    @Override
    public void finish() {
        super.finish();
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);
        final int taskId = getTaskId();
        // The task id is read now and used 500ms later, after the screen has been created.
        handler.postDelayed(() -> bringTaskToFront(taskId), 500);
        TextView tipsText2 = findViewById(R.id.tips_tv2);
        // findViewById returns null when the layout has no tips_tv2, and the HTML text is then
        // skipped.
        Optional.ofNullable(tipsText2)
                .ifPresent(this::applyStartText);
        tipsText = findViewById(R.id.tips_tv1);
        SpannableString tips = new SpannableString("2.打开自动启动相关权限");
        // Colors the characters at indices 4 to 7 of the literal (end exclusive) with the style
        // color from PermissionStyles.
        tips.setSpan(new ForegroundColorSpan(com.test.rommatch.permissionstyle.PermissionStyles.getColorValue(AppContext.getInstance().getStyle())),
                4,8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(tips);
        fingerImage = findViewById(R.id.guide_finger);
        fingerImage.setImageResource(com.test.rommatch.permissionstyle.PermissionStyles.getGuideFingerImage(AppContext.getInstance().getStyle()));
        firstSwitch = findViewById(R.id.switch_btn_2);
        firstSwitch.setColors(Color.parseColor("#80CFF5"), Color.parseColor("#00ACFF"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        secondSwitch = findViewById(R.id.switch_btn_3);
        secondSwitch.setColors(Color.parseColor("#80CFF5"), Color.parseColor("#00ACFF"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        // Called last because the animation listeners use fingerImage and both switches, which
        // must already be assigned.
        startGuideAnimation();
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first, so no hide, replay or delayed fall start runs after the
        // views are torn down.
        handler.removeCallbacksAndMessages(null);
        stopAnimations();
        super.onDestroy();
    }

}
