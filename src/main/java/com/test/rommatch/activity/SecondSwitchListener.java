/*
 * Second link of the guide chain: when the fall ends it turns switch two on and, 200 ms later,
 * starts the first step down.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SecondSwitchListener extends AnimatorListenerAdapter {
  final GuideAnimatorListener guide;
  SecondSwitchListener(GuideAnimatorListener guide) {
    this.guide = guide;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    guide.activity.guideSwitch2.setChecked(true);
    guide.activity.startAnimatorDelayed(guide.stepOneAnimator, new ThirdSwitchListener(this));
  }
}
