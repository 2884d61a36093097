package org.webrtc;

/** Stand-in for WebRTC: a video codec by name. */
public class VideoCodecInfo {
    public final String name;

    public VideoCodecInfo(String name) {
        this.name = name;
    }
}
