package org.webrtc;

/** Stand-in for WebRTC: the shared EGL context renderers draw with (none is made here). */
public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
