/*
 * Each constructor chain ends in the three-argument constructor. It installs an outline provider
 * that describes a 12 dp rounded rectangle over the view's size and turns on outline clipping, so
 * children are cut off at the rounded corners.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout whose content is clipped to rounded corners.
 */
public class RoundCornerConstraintLayout extends ConstraintLayout {
    public RoundCornerConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed once per view; at density 2 the radius is 24 px.
        final float radius = 12 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The width and height are read each time the outline is requested, not fixed at
                // construction.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would shape only the shadow, and content would still draw into
        // the corners.
        setClipToOutline(true);
    }
}
