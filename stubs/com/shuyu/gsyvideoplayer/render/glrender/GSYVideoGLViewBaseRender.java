package com.shuyu.gsyvideoplayer.render.glrender;

/** Stand-in for GSYVideoPlayer: the base of a custom GL renderer (no video is drawn here). */
public abstract class GSYVideoGLViewBaseRender {
}
