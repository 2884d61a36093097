/*
 * An image view that fills the width it is given and sets its height from the drawable's aspect
 * ratio. FIT_XY stretches the image into that box.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽度铺满，高度按图片宽高比撑开
 */
public final class FitHeightImage extends AppCompatImageView {
    public FitHeightImage(@NonNull Context context) {
        this(context, null);
    }

    public FitHeightImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FitHeightImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied on attach, so a scale type or bounds setting changed after construction is
        // reset here.
        setScaleType(ImageView.ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        if (null != d) {
            int sw = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times intrinsic height over intrinsic width, rounded up, and the
            // height spec is ignored. A 1080 px width with a 400x300 drawable gives 810.
            float sh = 1.0f * sw * (d.getIntrinsicHeight() * 1.0f / d.getIntrinsicWidth());
            setMeasuredDimension(sw, (int) Math.ceil(sh));
        } else {
            // Without a drawable, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
