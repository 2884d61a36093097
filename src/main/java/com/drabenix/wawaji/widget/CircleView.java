/*
 * Applies DensityUtils.clipToCircle to itself from every constructor. Instances created in code
 * and instances inflated from XML therefore get the same circular clipping setup.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabenix.wawaji.utils.DensityUtils;

/**
 * 圆形View
 */
public class CircleView extends View {
    public CircleView(Context context) {
        super(context);
        initView();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        DensityUtils.clipToCircle(this);
    }
}
