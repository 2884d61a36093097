package com.drabenix.wawaji.widget.gsy;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

/**
 * The GL renderer that draws the video with a bitmap overlay (the egg machine's first frame).
 */
public class BitmapOverlayRender extends GSYVideoGLViewBaseRender {
    private BitmapOverlayEffect bitmapEffect;

    public void setBitmapEffect(BitmapOverlayEffect effect) {
        bitmapEffect = effect;
    }
}
