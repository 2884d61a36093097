/*
 * First stage of a coin fly animation, run as a Runnable: adds the image to layoutAnim and pops it
 * to 1.3 times its size with a small random upward lift over 200 ms, then FlyInAnimListener
 * continues the flight.
 */
package com.drabenix.wawaji.fragments;

import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class SccRoomLiveTuibiFragment$FlyItemRunnable implements Runnable {
    final SccRoomLiveTuibiFragment this$0;
    final ImageView view;
    /**
     * Start position in pixels, later subtracted from pixel targets to get translations.
     */
    final int val$startX;
    final int val$startY;

    SccRoomLiveTuibiFragment$FlyItemRunnable(final SccRoomLiveTuibiFragment this$0, final ImageView view, final int val$startX, final int val$startY) {
        this.this$0 = this$0;
        this.view = view;
        this.val$startX = val$startX;
        this.val$startY = val$startY;
    }

    @Override
    public void run() {
        // Skipped when the fragment has no live activity, so nothing is added to a torn-down
        // layout.
        if (this.this$0.getActivity() != null && !this.this$0.getActivity().isDestroyed()) {
            this.this$0.layoutAnim.addView(this.view);
            this.view.animate().setInterpolator(new AccelerateInterpolator()).scaleX(1.3f).scaleY(1.3f).translationY(DensityUtils.dpToPx(this.this$0.getContext(), -Loto.randomBelow(10))).setDuration(200L).setListener(new SccRoomLiveTuibiFragment$FlyItemRunnable$FlyInAnimListener(this)).start();
        }
    }
}
