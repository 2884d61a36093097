/*
 * Receives WebRTC peer-connection callbacks and acts on none of them. Twelve overrides have empty
 * bodies, and the three marked @CalledByNative pass their event to the PeerConnection.Observer
 * default method through the Interface.super call form. The class keeps no instance state, so its
 * behaviour never depends on call order. Reacting to ICE candidates, tracks or connection-state
 * changes means filling in the matching override.
 */
package com.drabenix.wawaji.webrtc;

import org.webrtc.CalledByNative;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public class PeerConnectionObserver implements PeerConnection.Observer {
    private static final String TAG = "PeerConnectionObserver->";
    /**
     * Companion has no members and a private constructor, so this static field is the only
     * Companion instance that can exist.
     */
    public static final PeerConnectionObserver.Companion Companion = new PeerConnectionObserver.Companion();

    @Override
    public void onAddStream(MediaStream mediaStream) {
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    @CalledByNative("Observer")
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent candidatePairChangeEvent) {
        // Interface.super is the only way to reach the interface's default body once it is
        // overridden. This override behaves the same as not overriding at all.
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(candidatePairChangeEvent);
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }

    @Override
    @CalledByNative("Observer")
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(iceConnectionState);
    }

    @Override
    @CalledByNative("Observer")
    public void onTrack(RtpTransceiver rtpTransceiver) {
        PeerConnection.Observer.super.onTrack(rtpTransceiver);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
