/*
 * Animates a view flying toward a target view inside a root ViewGroup, shrinking it on the way and
 * removing it from the root when it arrives. It can also pop the target in and load an image into
 * it with Glide. A single shared instance keeps the target's window position in cachedLocation
 * across calls. The target is measured once and that position is reused until the field is null or
 * holds a negative coordinate. scaleInAndLoad and rotateY are static and need no instance.
 */
package com.drabenix.wawaji.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FlyAnimHelper {

    private static FlyAnimHelper instance = new FlyAnimHelper();
    public int[] cachedLocation;

    private FlyAnimHelper() {
    }

    public static FlyAnimHelper getInstance() {
        return instance;
    }


    /**
     * The three animators run together for 490 ms after a 250 ms delay, taking the view's scale
     * and alpha from 0 to 1.
     */
    public static void scaleInAndLoad(Activity activity, String targetUrl, View targetView) {
        AnimatorSet scaleInSet = new AnimatorSet();
        ValueAnimator animatorScaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1f);
        ValueAnimator animatorScaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1f);
        ValueAnimator animatorAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);
        // The listener sits on the scaleX animator alone, which stands in for the whole set
        // because all three share the same timing.
        animatorScaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Scale and alpha are zeroed before the view becomes visible, so it never shows at
                // full size before growing in.
                targetView.setScaleX(0);
                targetView.setScaleY(0);
                targetView.setAlpha(0);
                targetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the activity is destroyed, the target is neither enabled nor given its
                // image.
                if (activity.isDestroyed()) {
                    return;
                }
                targetView.setEnabled(true);
                if (targetView instanceof ImageView) {
                    Glide.with(targetView.getContext()).load(targetUrl).into(((ImageView) targetView));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleInSet.setDuration(490);
        scaleInSet.setStartDelay(250);
        scaleInSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        scaleInSet.start();
    }


    /**
     * With a single value, ObjectAnimator starts from the view's current rotationY, so rotateY is
     * the absolute end angle in degrees, not an offset.
     */
    public static void rotateY(View target, int rotateY, int durationTime) {
        ValueAnimator va = ObjectAnimator.ofFloat(target, "rotationY", rotateY);
        va.setDuration(durationTime);
        va.start();
    }


    public void flyToTarget(Activity activity, String targetUrl, View viewToFly, View targetView, ViewGroup rootView, int durationTime, boolean evenScale) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ValueAnimator flyAnimator;

        int[] location = new int[2];
        rootView.getLocationInWindow(location);
        int[] startLocation = new int[2];
        viewToFly.getLocationInWindow(startLocation);
        // Moves the start point by half of 210 dp on both axes, to the centre of a 210 dp square
        // placed at viewToFly's top-left corner.
        startLocation[0] += DensityUtils.dpToPx(activity, 210f) / 2;
        startLocation[1] += DensityUtils.dpToPx(activity, 210f) / 2;

        float x;
        float y;
        try {
            // The target is measured only when there is no usable cached position, so a target
            // that moves later keeps its old coordinates; any exception from measuring is ignored.
            if (cachedLocation == null || cachedLocation[0] < 0 || cachedLocation[1] < 0) {
                cachedLocation = new int[2];
                targetView.getLocationInWindow(cachedLocation);
            }
        } catch (Exception e) {

        }
        // Adds half of 40 dp to reach the target's centre, then subtracts the start point, giving
        // the distance to travel in pixels.
        x = (cachedLocation == null ? 0 : cachedLocation[0]) + DensityUtils.dpToPx(activity, 40f) / 2 - startLocation[0];
        y = (cachedLocation == null ? 0 : cachedLocation[1]) + DensityUtils.dpToPx(activity, 40f) / 2 - startLocation[1];
        // Converts the distance to pixels per second. Example: 300 px with a durationTime of 1000
        // ms gives 300, and the evaluator multiplies it by fraction × 1000 / 1000, so at fraction
        // 0.5 the view is 150 px along.
        x = (x / durationTime) * 1000;
        y = (y / durationTime) * 1000;

        final float finalX = x;
        final float finalY = y;
        flyAnimator = new ValueAnimator();
        // A 200 ms start delay plus a duration of durationTime − 200 keeps the whole run at
        // durationTime ms; durationTime must exceed 200 or the duration is negative.
        flyAnimator.setDuration(durationTime - 200);
        // Only fraction feeds the evaluator, so this single PointF is just a required value.
        // Translations start at 0, so the path is a straight line from viewToFly's laid-out place.
        flyAnimator.setObjectValues(new PointF(0, 0));
        flyAnimator.setEvaluator((TypeEvaluator<PointF>) (fraction, startValue, endValue) -> {
            PointF point = new PointF();
            point.x = finalX * fraction * durationTime / 1000;
            point.y = fraction * finalY * durationTime / 1000;
            return point;
        });
        flyAnimator.setStartDelay(200);
        flyAnimator.start();
        float finalX1 = x;
        flyAnimator.addUpdateListener(animation -> {
            PointF animatedValue = (PointF) animation.getAnimatedValue();
            viewToFly.setTranslationX(animatedValue.x);
            viewToFly.setTranslationY(animatedValue.y);
            // shrink the flying view in proportion to the horizontal distance covered
            viewToFly.setScaleX(1 - animatedValue.x * 0.84761906f / (finalX1 * durationTime / 1000));
            // Both axes follow horizontal progress only; at the end animatedValue.x equals finalX1
            // × durationTime / 1000, so the scale ends at 1 − 0.84761906, about 0.15.
            viewToFly.setScaleY(1 - animatedValue.x * 0.84761906f / (finalX1 * durationTime / 1000));
        });
        flyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the activity is destroyed, the flying view is left in place.
                if (activity.isDestroyed()) {
                    return;
                }
                if (flyAnimator != null) {
                    flyAnimator.removeAllUpdateListeners();
                }
                // viewToFly must be a child of rootView for this removal to take it off screen.
                rootView.removeView(viewToFly);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The target's scale-in is started together with the flight and waits only its own 250 ms
        // delay, so it overlaps the flight rather than following it.
        if (evenScale) {
            scaleInAndLoad(activity, targetUrl, targetView);
        }
    }
}
