/*
 * Glide callback for the second tutorial GIF: once it is ready it resets the animation to its
 * first frame, limits it to one loop, stops it and shows the second-step hint text in the owning
 * dialog.
 */
package com.drabenix.wawaji.fragments;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Shows the second-step hint once the second tutorial GIF is ready and plays it once.
 */
class SecondStepListener implements RequestListener<GifDrawable> {

    /**
     * Holds the first-step listener only to reach its dialog through outer.
     */
    final TwoClawDescDialog.TwoClawTutorialListener listener;

    SecondStepListener(TwoClawDescDialog.TwoClawTutorialListener twoClawTutorialListener) {
        listener = twoClawTutorialListener;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide fall back to its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.startFromFirstFrame();
        listener.outer.getBinding().tvDesc.setText(
                "第二步，按住【纵向移动不放】，抬起则停，只能操作一次");
        resource.setLoopCount(1);
        resource.stop();
        return false;
    }
}
