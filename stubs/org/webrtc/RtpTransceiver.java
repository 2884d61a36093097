package org.webrtc;

/** Stand-in for WebRTC: one media line of a connection. */
public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }
    }

    final MediaStreamTrack.MediaType mediaType;
    final RtpTransceiverDirection direction;

    /**
     * Only stores type and direction; WebRTC's wraps a native transceiver.
     */
    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverDirection direction) {
        this.mediaType = mediaType;
        this.direction = direction;
    }
}
