package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for NodeMediaClient's NodePlayerView (no video is drawn here): it holds the render view
 * of the chosen kind, a SurfaceView or a TextureView, filling the player view.
 */
public class NodePlayerView extends FrameLayout {
    public enum RenderType { SURFACEVIEW, TEXTUREVIEW }

    public enum UIViewContentMode { ScaleToFill, ScaleAspectFit, ScaleAspectFill }

    private RenderType renderType;
    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;
    private View renderView;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(RenderType renderType) {
        if (renderType == this.renderType) return;
        this.renderType = renderType;
        if (renderView != null) removeView(renderView);
        renderView = renderType == RenderType.SURFACEVIEW ? new SurfaceView(getContext()) : new TextureView(getContext());
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getRenderView() {
        return renderView;
    }

    /**
     * The mode is only stored and nothing here reads it, whereas NodeMediaClient's view uses it to
     * scale the video into its bounds.
     */
    public void setUIViewContentMode(UIViewContentMode mode) {
        contentMode = mode;
    }
}
