package com.drabenix.wawaji.widget.gsy;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A video player without controls (the egg machine's front video): it reports the player's info
 * events to a listener and plays chosen segments of the video.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    private OnInfoListener onInfoListener;

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (onInfoListener != null) {
            onInfoListener.onInfo(what, extra);
        }
    }

    /** Plays from start to end (milliseconds), then pauses there and runs onEnd. */
    public void playSegment(long start, long end, Runnable onEnd) {
        GSYVideoManager.instance().seekTo(start);
        postDelayed(() -> {
            GSYVideoManager.instance().pause();
            if (onEnd != null) {
                onEnd.run();
            }
        }, Math.max(0, end - start));
    }
}
