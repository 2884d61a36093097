/*
 * First stage of the coin animation: adds the coin image to layoutAnim, then over 200 ms grows it
 * to 1.3× and lifts it by Loto.randomBelow(10) dp. FlyOutStarter takes over when this ends. It
 * keeps startX/startY for that later stage.
 */
package com.drabenix.wawaji.fragments;

import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.Loto;

class CoinFlyInTask implements Runnable {
    final RoomLiveTuibiFragment fragment;
    final ImageView view;
    final int startX;
    final int startY;

    CoinFlyInTask(RoomLiveTuibiFragment fragment, ImageView v, int startX, int startY) {
        this.fragment = fragment;
        this.view = v;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void run() {
        // Skips everything once the fragment has no activity or the activity is destroyed, so no
        // view is added to a dead layout.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            fragment.layoutAnim.addView(view);
            view.animate().setInterpolator(new AccelerateInterpolator()).scaleX(1.3f).scaleY(1.3f).translationY(DensityUtils.dp2px(fragment.getContext(), -Loto.randomBelow(10))).setDuration(200).setListener(new FlyOutStarter(this)).start();
        }
    }
}
