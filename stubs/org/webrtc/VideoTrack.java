package org.webrtc;

/** Stand-in for WebRTC: a video track; a sink added gets the track's frame at once. */
public class VideoTrack extends MediaStreamTrack {
    public void addSink(VideoSink sink) {
        sink.onFrame(new VideoFrame());
    }
}
