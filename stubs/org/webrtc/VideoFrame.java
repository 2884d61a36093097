package org.webrtc;

/** Stand-in for WebRTC: a decoded video frame (it carries no picture here). */
public class VideoFrame {
}
