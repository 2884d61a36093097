package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Outlined gradient text as laid out by the magic-ball room's controls.
 */
public class StrokeGradientText extends StrokeGradientTextView {
    public StrokeGradientText(Context context) {
        super(context);
    }

    public StrokeGradientText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeGradientText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
