package org.webrtc;

/** Stand-in for WebRTC: a data channel (the stand-in connection opens none). */
public class DataChannel {
}
