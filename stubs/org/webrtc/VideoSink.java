package org.webrtc;

/** Stand-in for WebRTC: takes the frames of a video track. */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
