package com.google.android.exoplayer2.video;

import android.view.Surface;

/**
 * Stand-in for the listener of the app's patched ExoPlayer (no upstream class has it): the app
 * gives the surface the player draws into, then draws each frame onto the real surface itself.
 */
public interface VideoSurfaceListener {
    Surface onSurface(Surface surface, int width, int height);

    void onDrawFrame(long frameTimeNanos);

    void onRelease();
}
