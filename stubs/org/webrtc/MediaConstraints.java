package org.webrtc;

/** Stand-in for WebRTC: constraints of an offer (none are used). */
public class MediaConstraints {
}
