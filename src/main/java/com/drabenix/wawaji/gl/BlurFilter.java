package com.drabenix.wawaji.gl;

import android.view.Surface;

/**
 * Stand-in for the coin-pusher room's output pass of its GL renderer (the renderer is not rebuilt
 * here): it keeps the Surface the frame is shown on and draws nothing into it.
 */
public class BlurFilter {
    private Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void draw() {
    }
}
