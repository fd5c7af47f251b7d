/*
 * Starts the finger-guide chain from the intro animation set. It shows the finger when the set
 * starts; when the set ends, it turns switch one off and hands off to the fall animator. It holds
 * every animator of the demo, so each later listener, reaching it through its back reference, can
 * pick the next one.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class GuideAnimatorListener implements Animator.AnimatorListener {
  final PermissionHwGuideActivity activity;

  /**
   * Carried along unchanged; SecondSwitchListener through ResetListener read these fields to start
   * each next step.
   */
  final ObjectAnimator fallAnimator;
  final ObjectAnimator stepOneAnimator;
  final ObjectAnimator stepTwoAnimator;
  final ObjectAnimator stepThreeAnimator;
  final ObjectAnimator returnXAnimator;
  final ObjectAnimator introYAnimator;
  final ObjectAnimator introXAnimator;
  GuideAnimatorListener(PermissionHwGuideActivity activity,
      ObjectAnimator fallAnimator, ObjectAnimator stepOneAnimator,
      ObjectAnimator stepTwoAnimator, ObjectAnimator stepThreeAnimator,
      ObjectAnimator returnXAnimator, ObjectAnimator introYAnimator, ObjectAnimator introXAnimator) {
    this.activity = activity;
    this.fallAnimator = fallAnimator;
    this.stepOneAnimator = stepOneAnimator;
    this.stepTwoAnimator = stepTwoAnimator;
    this.stepThreeAnimator = stepThreeAnimator;
    this.returnXAnimator = returnXAnimator;
    this.introYAnimator = introYAnimator;
    this.introXAnimator = introXAnimator;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    activity.fingerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    activity.guideSwitch1.setChecked(false);
    activity.startAnimatorDelayed(fallAnimator, new SecondSwitchListener(this));
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
