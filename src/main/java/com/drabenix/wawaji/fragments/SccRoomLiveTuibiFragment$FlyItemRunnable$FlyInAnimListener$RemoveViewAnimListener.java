/*
 * Final step of the coin fly animation: once the shrink-and-move animation ends, it removes the
 * flying image from layoutAnim, but only while the activity still exists and is not destroyed, so
 * each image added by FlyItemRunnable is taken off after its flight.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener$RemoveViewAnimListener extends AnimatorListenerAdapter {
    final SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener listener;

    SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener$RemoveViewAnimListener(SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener listener) {
        this.listener = listener;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.listener.runnable.this$0.getActivity() != null && !this.listener.runnable.this$0.getActivity().isDestroyed()) {
            this.listener.runnable.this$0.layoutAnim.removeView(this.listener.runnable.view);
        }
    }
}
