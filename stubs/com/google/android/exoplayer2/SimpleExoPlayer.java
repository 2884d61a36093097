package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.video.VideoSurfaceListener;

/**
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer (no video is decoded here): it keeps the source,
 * the surface and the play settings, and as no video track is ever read, getVideoFormat stays
 * null and no frame reaches the surface listener.
 */
public class SimpleExoPlayer {
    public static final int REPEAT_MODE_OFF = 0;
    private ExtractorMediaSource mediaSource;
    private Surface surface;
    private VideoSurfaceListener surfaceListener;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;

    SimpleExoPlayer() {
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    /** Of the app's patched player: lets the app draw each frame onto the surface itself. */
    public void setVideoSurfaceListener(VideoSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public Format getVideoFormat() {
        return null;
    }

    public void release() {
        mediaSource = null;
        surface = null;
        surfaceListener = null;
        playWhenReady = false;
    }
}
