package com.drabenix.wawaji.widget.gsy;

import android.graphics.Bitmap;

/**
 * A picture laid over the video: the bitmap, the size it is drawn at and its opacity.
 */
public class BitmapOverlayEffect {
    final Bitmap bitmap;
    final int width;
    final int height;
    final float alpha;

    public BitmapOverlayEffect(Bitmap bitmap, int width, int height, float alpha) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }
}
