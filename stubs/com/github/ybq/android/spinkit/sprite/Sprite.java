// Stand-in for SpinKit (com.github.ybq:Android-SpinKit), which is not served here: a drawable that animates itself while it is shown.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class Sprite extends Drawable implements Animatable {
    private int mColor = 0xffffffff;
    private int mAlpha = 255;
    private float mFraction;
    private ValueAnimator mAnimator;

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public int getColor() {
        return mColor;
    }

    /** Where the animation stands in its cycle, from 0 to 1. */
    protected float getFraction() {
        return mFraction;
    }

    protected abstract void drawSelf(Canvas canvas, float fraction);

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawSelf(canvas, mFraction);
    }

    @Override
    public void start() {
        if (isRunning()) return;
        // Every sprite shares this one 1.2-second loop of the fraction from 0 to 1, unlike
        // SpinKit, where each sprite builds its own animation in onCreateAnimation.
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) start(); else stop();
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
