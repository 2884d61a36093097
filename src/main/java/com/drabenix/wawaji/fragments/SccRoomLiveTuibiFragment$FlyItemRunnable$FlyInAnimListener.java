/*
 * Second stage of the fly animation: after the 200 ms pop from FlyItemRunnable ends, it sends the
 * image towards a point 170 dp plus a random offset across and 160 dp down, shrinking and fading
 * it. It then chains RemoveViewAnimListener to take the image off.
 */
package com.drabenix.wawaji.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener extends AnimatorListenerAdapter {
    final SccRoomLiveTuibiFragment$FlyItemRunnable runnable;

    SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener(SccRoomLiveTuibiFragment$FlyItemRunnable runnable) {
        this.runnable = runnable;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.runnable.this$0.getActivity() != null && !this.runnable.this$0.getActivity().isDestroyed()) {
            // Targets are converted to pixels and the start coordinates subtracted, which turns
            // them into translations from where the image began; duration is 400 ms plus a random
            // part.
            this.runnable.view.animate().setInterpolator(new AccelerateInterpolator()).translationX(DensityUtils.dpToPx(this.runnable.this$0.getContext(), Loto.randomBelow(40) + 170) - this.runnable.val$startX).translationY(DensityUtils.dpToPx(this.runnable.this$0.getContext(), 160.0f) - this.runnable.val$startY).scaleX(0.3f).scaleY(0.3f).alpha(0.5f).setListener(new SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener$RemoveViewAnimListener(this)).setDuration(Loto.randomBelow(400) + 400).start();
        }
    }
}
