/*
 * initialize only sets a flag and loads no native library, and the builder's options and video
 * decoder factory are ignored.
 */
package org.webrtc;

import android.content.Context;

/** Stand-in for WebRTC's PeerConnectionFactory: makes the stand-in connections. */
public class PeerConnectionFactory {
    private static boolean initialized;
    private boolean disposed;

    public static class Options {
    }

    public static class InitializationOptions {
        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        public static class Builder {
            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return disposed ? null : new PeerConnection(observer);
    }

    public void dispose() {
        disposed = true;
    }
}
