package org.webrtc;

/** Stand-in for WebRTC: an ICE candidate (the stand-in connection gathers none). */
public class IceCandidate {
}
