/*
 * No decoder sits behind these calls: pause, seekTo and release only change flags and the shared
 * GSYVideoManager, unlike the library's player.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (no video is decoded or drawn): it takes
 * the url, and startPlayLogic opens it at once, telling onInfo(3), the first frame shown, as a
 * player that opens does. The title, back and fullscreen views are plain children of this frame.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    protected String mUrl;
    protected int mEffectFilterRenderMode;
    protected GSYVideoGLViewBaseRender mRenderer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mIsTouchWiget = true;
    private boolean inPlayingState;
    private boolean paused;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * cacheWithPlay is ignored here; the library uses it to cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Whether touches on the video seek and change volume or brightness. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void onVideoPause() {
        if (inPlayingState && !paused) {
            paused = true;
            GSYVideoManager.instance().pause();
        }
    }

    public void onVideoResume() {
        paused = false;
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

    /**
     * onInfo runs inside this call, before it returns; in the library playback starts
     * asynchronously and onInfo arrives later from the player.
     */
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
