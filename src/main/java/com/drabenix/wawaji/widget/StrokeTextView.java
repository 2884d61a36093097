package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline: the outline is drawn in the stroke colour under the text, which is drawn
 * in the fill colour (the text colour until setFillColor is called).
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = 0xFF000000;
    private float strokeWidth;
    /** Set by subclasses that fill the text with a gradient; the outline is never shaded. */
    protected Shader fillShader;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setFillColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        getPaint().setShader(null);
        if (layout != null && strokeWidth > 0) {
            TextPaint paint = getPaint();
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(style);
            paint.setStrokeWidth(width);
        }
        getPaint().setShader(fillShader);
        super.onDraw(canvas);
    }
}
