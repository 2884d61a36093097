/*
 * Extends NodePlayerView so that the creation, resizing and destruction of its render surface
 * reach one RenderCallback. listenToRenderView attaches a listener to whatever getRenderView
 * returns, both when the callback is set and when the render type changes, so the callback may be
 * set before or after the type. Each listener reads the current callback when an event arrives, so
 * replacing or clearing the callback affects the next event.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import cn.nodemedia.NodePlayerView;

/**
 * The rooms' video view: a NodePlayerView that reports its render surface's life to a
 * RenderCallback, whichever render type (SurfaceView or TextureView) it uses.
 */
public class LotoNodePlayerView extends NodePlayerView {

    /**
     * Gets the surface to draw into with its size in pixels; onSurfaceDestroyed follows when that
     * surface goes away.
     */
    public interface RenderCallback {
        void onSurfaceCreated(Surface surface, int width, int height);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    private RenderCallback renderCallback;
    /**
     * The SurfaceView that already has a callback added, so another call doesn't add a second one.
     */
    private View listenedView;

    public LotoNodePlayerView(Context context) {
        super(context);
    }

    public LotoNodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
        listenToRenderView();
    }

    @Override
    public void setRenderType(RenderType renderType) {
        // A new type may bring a new render view, which needs its own listener.
        super.setRenderType(renderType);
        listenToRenderView();
    }

    private void listenToRenderView() {
        View view = getRenderView();
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            // A TextureView keeps only one listener, so a repeated call replaces this one instead
            // of adding another.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // Each event wraps the texture in a new Surface.
                    if (renderCallback != null) renderCallback.onSurfaceCreated(new Surface(texture), width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                    if (renderCallback != null) renderCallback.onSurfaceChanged(width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (renderCallback != null) renderCallback.onSurfaceDestroyed();
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            // A texture that is already there is reported at once.
            if (textureView.isAvailable() && renderCallback != null) {
                renderCallback.onSurfaceCreated(new Surface(textureView.getSurfaceTexture()),
                        textureView.getWidth(), textureView.getHeight());
            }
        } else if (view instanceof SurfaceView && view != listenedView) {
            // addCallback adds to a list rather than replacing, which is why the listenedView
            // check guards this branch.
            listenedView = view;
            ((SurfaceView) view).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (renderCallback != null) {
                        // The holder gives no size on creation, so the view's current size is
                        // passed; surfaceChanged then reports the surface's own size.
                        renderCallback.onSurfaceCreated(holder.getSurface(), view.getWidth(), view.getHeight());
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (renderCallback != null) renderCallback.onSurfaceChanged(width, height);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (renderCallback != null) renderCallback.onSurfaceDestroyed();
                }
            });
        }
    }
}
