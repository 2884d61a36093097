package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.9's MediaSourceEventListener (the app passes none). */
public interface MediaSourceEventListener {
}
