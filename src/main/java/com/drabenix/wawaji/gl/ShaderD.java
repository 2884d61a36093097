package com.drabenix.wawaji.gl;

/**
 * Stand-in for the coin-pusher room's full-view background pass of its GL renderer (the renderer
 * is not rebuilt here): it keeps the texture it is asked to draw and compiles or draws nothing.
 */
public class ShaderD {
    private int texture;

    public void init() {
    }

    public void draw(int texture) {
        this.texture = texture;
    }
}
