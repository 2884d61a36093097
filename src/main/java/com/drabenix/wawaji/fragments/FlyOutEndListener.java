/*
 * Last stage of the coin animation: when the fly-out ends, removes the coin view from layoutAnim,
 * unless the hosting activity is already gone or destroyed.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlyOutEndListener extends AnimatorListenerAdapter {
    final FlyOutStarter starter;

    FlyOutEndListener(FlyOutStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (starter.flyInTask.fragment.getActivity() != null && !starter.flyInTask.fragment.getActivity().isDestroyed()) {
            starter.flyInTask.fragment.layoutAnim.removeView(starter.flyInTask.view);
        }
    }
}
