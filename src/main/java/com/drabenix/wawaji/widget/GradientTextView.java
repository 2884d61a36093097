/*
 * Paints its text with a gradient from top to bottom once both colours are set; until then it
 * draws in the plain text colour.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text filled with a vertical gradient from the start colour (top) to the end colour (bottom).
 */
public class GradientTextView extends AppCompatTextView {
    /**
     * Null until its setter is called; the gradient needs both colours.
     */
    private Integer startColor;
    private Integer endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startColor != null && endColor != null) {
            // The gradient spans the text area between the paddings. It is rebuilt on every draw,
            // so it follows changes of size and padding, and CLAMP holds the end colours beyond
            // that range.
            getPaint().setShader(new LinearGradient(0, getTotalPaddingTop(), 0,
                    getHeight() - getTotalPaddingBottom(), startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            // Until both colours are set, no shader is used and the text keeps its normal colour.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
