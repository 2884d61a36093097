package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (no video is decoded or drawn): it takes
 * the url, and startPlayLogic opens it at once, telling onInfo(3), the first frame shown, as a
 * player that opens does.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    protected String mUrl;
    protected int mEffectFilterRenderMode;
    protected GSYVideoGLViewBaseRender mRenderer;
    private boolean inPlayingState;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    public void setGLRenderMode(int mode) {
        mEffectFilterRenderMode = mode;
    }

    public void setCustomGLRenderer(GSYVideoGLViewBaseRender renderer) {
        mRenderer = renderer;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setListener(this);
        inPlayingState = true;
        onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    public boolean isInPlayingState() {
        return inPlayingState;
    }

    public void seekTo(long position) {
        GSYVideoManager.instance().seekTo(position);
    }

    public void onInfo(int what, int extra) {
    }

    public void release() {
        inPlayingState = false;
        GSYVideoManager.instance().pause();
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }
}
