package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.9: the format of a track (video size). */
public final class Format {
    public final int width;
    public final int height;

    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
