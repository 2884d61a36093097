package org.webrtc;

/** Stand-in for WebRTC: the software video decoders. */
public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
