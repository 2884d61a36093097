/*
 * Every callback runs synchronously on the calling thread, where WebRTC calls its observers later
 * from its own threads, and no ICE callback is ever fired.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WebRTC's PeerConnection (no network or media here). It acts like a connection to
 * a peer that answers: createOffer gives an SDP with one m-line per transceiver, setting the
 * descriptions succeeds, and once the remote description is set the connection opens: the
 * observer hears CONNECTING, the peer's stream (a track per transceiver) and CONNECTED.
 */
public class PeerConnection {
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private boolean disposed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.direction);
        transceivers.add(transceiver);
        return transceiver;
    }

    /**
     * The constraints are ignored and the SDP is fixed text built from the transceivers alone.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpTransceiver transceiver : transceivers) {
            boolean video = transceiver.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n")
                    .append("a=").append(transceiver.direction.name().toLowerCase().replace("_", "")).append("\r\n");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /**
     * Succeeds without reading the description.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
    }

    /**
     * The remote SDP is never read: any description opens the connection and adds one track per
     * transceiver.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (disposed) {
            sdpObserver.onSetFailure("the connection is closed");
            return;
        }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(SignalingState.STABLE);
        observer.onConnectionChange(PeerConnectionState.CONNECTING);
        MediaStream stream = new MediaStream();
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
                stream.videoTracks.add(new VideoTrack());
            } else {
                stream.audioTracks.add(new AudioTrack());
            }
        }
        observer.onAddStream(stream);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    public void dispose() {
        disposed = true;
    }
}
