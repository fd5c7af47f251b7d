/*
 * Third link of the guide chain: when the first step ends it turns switch three on and, 200 ms
 * later, starts the second step down.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ThirdSwitchListener extends AnimatorListenerAdapter {
  final SecondSwitchListener second;
  ThirdSwitchListener(SecondSwitchListener second) {
    this.second = second;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    second.guide.activity.guideSwitch3.setChecked(true);
    second.guide.activity.startAnimatorDelayed(second.guide.stepTwoAnimator, new FourthSwitchListener(this));
  }
}
