/*
 * Ignores every SDP result: the four SdpObserver callbacks are empty, so any create or set call
 * given this adapter discards both success and failure.
 */
package com.drabenix.wawaji.webrtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class SdpAdapter implements SdpObserver {
    private final String tag;

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
    }

    @Override
    public void onSetFailure(String error) {
    }

    @Override
    public void onSetSuccess() {
    }

    /**
     * The tag is kept as given; null is accepted.
     */
    public SdpAdapter(String tag) {
        this.tag = tag;
    }
}
