package org.webrtc;

/** Stand-in for WebRTC: what decodes the video codecs. */
public interface VideoDecoderFactory {
}
