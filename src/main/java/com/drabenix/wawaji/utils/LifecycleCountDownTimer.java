/*
 * CountDownTimer that cancels itself when the lifecycle it observes reaches ON_DESTROY; it does
 * not register itself, so the caller must add it with getLifecycle().addObserver or onDestroy
 * never runs.
 */
package com.drabenix.wawaji.utils;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

@annotation.ClassMarker
public abstract class LifecycleCountDownTimer extends CountDownTimer implements LifecycleObserver {
    public LifecycleCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Left empty so subclasses need only implement onFinish.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    // Stops the timer when the observed lifecycle owner is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancel();
    }

}
