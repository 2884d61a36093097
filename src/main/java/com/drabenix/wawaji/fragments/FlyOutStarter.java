/*
 * Second stage of the coin animation, started when the 200 ms pop-up ends. It sends the coin to a
 * target 170 + Loto.randomBelow(40) dp across and 160 dp down, shrinking it to 0.3× at half
 * opacity over 400 + Loto.randomBelow(400) ms, then hands removal to FlyOutEndListener.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class FlyOutStarter extends AnimatorListenerAdapter {
    final CoinFlyInTask flyInTask;

    FlyOutStarter(CoinFlyInTask flyInTask) {
        this.flyInTask = flyInTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (flyInTask.fragment.getActivity() != null && !flyInTask.fragment.getActivity().isDestroyed()) {
            // The target is absolute, so the view's start position is subtracted to get a
            // translation, e.g. a 510 px target with startX 100 gives a 410 px shift.
            flyInTask.view.animate().setInterpolator(new AccelerateInterpolator()).translationX(DensityUtils.dp2px(flyInTask.fragment.getContext(), 170 + Loto.randomBelow(40)) - flyInTask.startX).translationY(DensityUtils.dp2px(flyInTask.fragment.getContext(), 160.0f) - flyInTask.startY).scaleX(0.3f).scaleY(0.3f).alpha(0.5f).setListener(new FlyOutEndListener(this)).setDuration(400 + Loto.randomBelow(400)).start();
        }
    }
}
