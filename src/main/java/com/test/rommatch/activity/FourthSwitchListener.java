/*
 * Fourth link of the finger-guide chain: when the second step ends it turns switch four on, then
 * starts the last step down and the leftward return together, each 200 ms later.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FourthSwitchListener extends AnimatorListenerAdapter {
  final ThirdSwitchListener third;
  FourthSwitchListener(ThirdSwitchListener third) {
    this.third = third;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    third.second.guide.activity.guideSwitch4.setChecked(true);
    third.second.guide.activity.startAnimatorDelayed(third.second.guide.stepThreeAnimator, new AnimatorListenerAdapter() {
    });
    third.second.guide.activity.startAnimatorDelayed(third.second.guide.returnXAnimator,
        new ResetListener(this));
  }
}
