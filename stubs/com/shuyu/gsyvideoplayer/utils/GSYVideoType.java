package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer: the render view kind the players use. */
public class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;
    private static int renderType = TEXTURE;

    public static void setRenderType(int type) {
        renderType = type;
    }
}
