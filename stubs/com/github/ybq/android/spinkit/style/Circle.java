// Stand-in for SpinKit (com.github.ybq:Android-SpinKit), which is not served here: twelve dots on a ring, fading one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    private static final int DOTS = 12;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas, float fraction) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = radius / 6f;
        int lit = (int) (fraction * DOTS);
        for (int i = 0; i < DOTS; i++) {
            int age = (lit - i + DOTS) % DOTS;
            // The dots fade here by alpha at a fixed size, while SpinKit's Circle scales each dot;
            // SpinKit's fading style is FadingCircle.
            int alpha = getAlpha() * (DOTS - age) / DOTS;
            mPaint.setColor(getColor());
            mPaint.setAlpha(alpha * Color.alpha(getColor()) / 255);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.sin(angle) * (radius - dot),
                    bounds.exactCenterY() - (float) Math.cos(angle) * (radius - dot), dot, mPaint);
        }
    }
}
