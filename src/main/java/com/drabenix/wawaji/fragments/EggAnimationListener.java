/*
 * When the animation it listens to ends, re-enables the owning fragment's egg layout and starts
 * that fragment's egg countdown with a value of 5000.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EggAnimationListener extends AnimatorListenerAdapter {
    final RoomLiveEggTempFragment fragment;

    EggAnimationListener(RoomLiveEggTempFragment eggTempFragment) {
        this.fragment = eggTempFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        fragment.layoutEgg.setEnabled(true);
        fragment.startEggCountDown(5000L);
    }
}
