package org.webrtc;

/** Stand-in for WebRTC: only RendererEvents is used (the app passes none). */
public class RendererCommon {
    public interface RendererEvents {
    }
}
