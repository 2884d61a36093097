// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar 3.x), which is served only by JitPack: a single-thumb seek bar over a range; dragging the thumb, or setProgress, moves its value and
// tells the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin = 0;
    private float mMax = 100;
    private float mValue = 0;
    private DecimalFormat mIndicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // The XML attributes reach only View here, while RangeSeekBar reads its rsb_ attributes
        // (range, mode, colours) from them and can show two thumbs.
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(float min, float max) {
        mMin = min;
        mMax = max;
        setValue(mValue, false);
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        mIndicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private void setValue(float value, boolean fromUser) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, mValue, mMax, fromUser);
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float thumbX() {
        float radius = thumbRadius();
        float span = mMax - mMin;
        float ratio = span <= 0 ? 0 : (mValue - mMin) / span;
        return getPaddingLeft() + radius + ratio * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbRadius();
        float y = getHeight() * 0.6f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float x = thumbX();
        mPaint.setStrokeWidth(radius / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, mPaint);
        mPaint.setColor(Color.rgb(255, 152, 0));
        canvas.drawLine(left, y, x, y, mPaint);
        canvas.drawCircle(x, y, radius, mPaint);
        mPaint.setTextSize(radius * 1.2f);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(mIndicatorFormat.format(mValue), x, y - radius * 1.5f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float radius = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        float value = mMin + (event.getX() - getPaddingLeft() - radius) / Math.max(1, width) * (mMax - mMin);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (mListener != null) mListener.onStopTrackingTouch(this, true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
