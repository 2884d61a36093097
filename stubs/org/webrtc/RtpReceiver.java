package org.webrtc;

/** Stand-in for WebRTC: the receiving side of a transceiver. */
public class RtpReceiver {
}
