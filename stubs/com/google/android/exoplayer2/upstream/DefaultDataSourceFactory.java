package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory. */
public class DefaultDataSourceFactory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        // The context and bandwidth listener go unused here, unlike in ExoPlayer.
        this.userAgent = userAgent;
    }
}
