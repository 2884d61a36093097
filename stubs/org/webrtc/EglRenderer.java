package org.webrtc;

import android.graphics.Bitmap;

/** Stand-in for WebRTC: only its FrameListener is used. */
public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
