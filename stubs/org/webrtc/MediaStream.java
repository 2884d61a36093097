package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for WebRTC: the tracks a peer sends. */
public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
}
