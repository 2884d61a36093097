package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Outlined text whose fill runs from the fill colour at the top to the inner colour at the
 * bottom; without an inner colour the fill is plain.
 */
public class StrokeGradientTextView extends StrokeTextView {
    private Integer innerColor;

    public StrokeGradientTextView(Context context) {
        super(context);
    }

    public StrokeGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInnerColor(int color) {
        innerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillShader = innerColor == null ? null : new LinearGradient(0, getTotalPaddingTop(), 0,
                getHeight() - getTotalPaddingBottom(), getCurrentTextColor(), innerColor, Shader.TileMode.CLAMP);
        super.onDraw(canvas);
    }
}
