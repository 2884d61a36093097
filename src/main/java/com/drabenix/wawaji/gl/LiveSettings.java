package com.drabenix.wawaji.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * Stand-in for the coin-pusher room's video input stage of its GL renderer (the renderer is not
 * rebuilt here): it makes the external texture and the Surface the background video player
 * decodes into, latches each new frame on update, and hands the texture on unchanged. No shader
 * is compiled; nothing is made before initShader, which runs on the player's GL thread.
 */
public class LiveSettings {
    private int inputTexture;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int frameWidth;
    private int frameHeight;

    /** Makes the input texture and its Surface; the shader source is ignored by this stand-in. */
    public void initShader(String shader) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        inputTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        surfaceTexture = new SurfaceTexture(inputTexture);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    /** Latches the newest decoded frame into the input texture. */
    public void update() {
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    public int getInputTexture() {
        return inputTexture;
    }
}
