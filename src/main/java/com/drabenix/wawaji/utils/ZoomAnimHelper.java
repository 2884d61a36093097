/*
 * Plays the scale_zoom_in and scale_zoom_out resource animations on a view, forcing each to 100 ms
 * whatever the resource sets. zoomIn clears its animation when it ends, which returns the view to
 * its normal drawn state. zoomOut keeps its final frame through fillAfter until another animation
 * replaces it.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenix.zww.R;

public class ZoomAnimHelper {

    /**
     * synchronized locks on the class only while the animation is set up; the animation itself
     * runs later on the UI thread.
     */
    public synchronized static void zoomIn(final View view) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_in);
        animation.setDuration(100);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画完成时清除动画
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    public synchronized static void zoomOut(View view) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out);
        animation.setDuration(100);
        animation.setFillAfter(true);
        // Starting this replaces any zoomIn animation still running on the view.
        view.startAnimation(animation);
    }
}
