package org.webrtc;

/** Stand-in for WebRTC: a change of the ICE candidate pair in use. */
public final class CandidatePairChangeEvent {
}
