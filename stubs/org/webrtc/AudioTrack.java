package org.webrtc;

/** Stand-in for WebRTC: an audio track (no sound is played here). */
public class AudioTrack extends MediaStreamTrack {
}
