/*
 * Last link of the guide chain: when the finger's return ends, it waits 1 s to put the switches
 * back and hide the finger, then at 3 s replays the intro set, which restarts the whole loop.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class ResetListener extends AnimatorListenerAdapter {
  final FourthSwitchListener fourth;
  ResetListener(FourthSwitchListener fourth) {
    this.fourth = fourth;
  }

  private void playTogether(ObjectAnimator introYAnimator, ObjectAnimator introXAnimator) {
    // Adds the intro pair to guideAnimator again, the same way as at first setup, and replays it.
    fourth.third.second.guide.activity.guideAnimator.play(introYAnimator).with(introXAnimator);
    fourth.third.second.guide.activity.guideAnimator.start();
  }

  private void resetSwitches() {
    fourth.third.second.guide.activity.guideSwitch1.setChecked(true);
    fourth.third.second.guide.activity.guideSwitch2.setChecked(false);
    fourth.third.second.guide.activity.guideSwitch3.setChecked(false);
    fourth.third.second.guide.activity.guideSwitch4.setChecked(false);
    fourth.third.second.guide.activity.fingerView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Both delays count from the same moment, so the screen stays reset for about 2 s before the
    // replay; both use the activity's handler, so onDestroy drops them.
    fourth.third.second.guide.activity.handler.postDelayed(()->resetSwitches(), 1000);
    fourth.third.second.guide.activity.handler.postDelayed(
        ()->playTogether(fourth.third.second.guide.introYAnimator, fourth.third.second.guide.introXAnimator), 3000);
  }
}
