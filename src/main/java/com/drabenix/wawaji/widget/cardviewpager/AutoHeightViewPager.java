/*
 * When the height spec is not EXACTLY, onMeasure measures each current child with the pager's
 * width spec and an unbounded height. It keeps the tallest result and hands
 * CardViewPager.onMeasure an exact height of that plus vertical padding.
 */
package com.drabenix.wawaji.widget.cardviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Card pager that is as tall as its tallest card when its height is left open (wrap_content).
 */
public class AutoHeightViewPager extends CardViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is passed through unchanged, so only open heights such as wrap_content
        // trigger the child pass.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children 200 and 260 px tall with 10 px padding top and bottom give an exact
                // height of 280 px.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
