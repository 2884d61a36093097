package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WebRTC's SurfaceViewRenderer (no picture is drawn here): each frame it takes is
 * handed, as a blank bitmap of the view's size times the listener's scale, to the frame listeners,
 * each of which hears one frame only, as in WebRTC.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public boolean showFps;
    private final Map<EglRenderer.FrameListener, Float> frameListeners = new LinkedHashMap<>();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.put(listener, scale);
    }

    public synchronized void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        List<Map.Entry<EglRenderer.FrameListener, Float>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(frameListeners.entrySet());
            frameListeners.clear();
        }
        for (Map.Entry<EglRenderer.FrameListener, Float> entry : listeners) {
            int width = Math.max(1, (int) (getWidth() * entry.getValue()));
            int height = Math.max(1, (int) (getHeight() * entry.getValue()));
            entry.getKey().onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }

    public synchronized void release() {
        frameListeners.clear();
    }
}
