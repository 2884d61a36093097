package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenix.wawaji.utils.DensityUtils;

/**
 * Image shown in the largest circle that fits the view (portraits).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The image as shown: the drawable drawn at its own size (or the view's, when it has none) and
     * cut to the circle. Null when there is no drawable or no size.
     */
    public Bitmap getRoundBitmap() {
        if (getDrawable() == null) {
            return null;
        }
        int width = getDrawable().getIntrinsicWidth() > 0 ? getDrawable().getIntrinsicWidth() : getWidth();
        int height = getDrawable().getIntrinsicHeight() > 0 ? getDrawable().getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view's own bounds for the drawable are put back, so drawing here leaves the view as it is.
        android.graphics.Rect bounds = getDrawable().copyBounds();
        getDrawable().setBounds(0, 0, width, height);
        getDrawable().draw(canvas);
        getDrawable().setBounds(bounds);
        return DensityUtils.roundBitmap(bitmap, Math.min(width, height) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
