/*
 * Plays a two-step claw tutorial inside a rounded dialog. initView loads the first GIF with
 * TwoClawTutorialListener; when it is ready, a timed chain turns both image views, hands off to
 * ViewSwitchRunnable to swap their visibility and loads the second GIF, whose SecondStepListener
 * sets the step-two hint. All timed steps are posted on the image views and go through the
 * listener's outer reference to the dialog's binding.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBinding;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.zww.R;

public class TwoClawDescDialog extends BaseDialogFragment<DialogTwoClawDescBinding> {

    public static TwoClawDescDialog newInstance() {

        Bundle args = new Bundle();

        TwoClawDescDialog fragment = new TwoClawDescDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public class TwoClawDescHandlers {
        public void onCloseClick(View view) {
            TwoClawDescDialog.this.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_claw_desc;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        getBinding().setHandlers(new TwoClawDescHandlers());

        getDialog().setCanceledOnTouchOutside(false);

        // Rounds the container by 15dp converted to pixels for the current screen density.
        DensityUtils.setCornerRadius(getBinding().roundLayout, DensityUtils.dp2px(getActivity(), 15));

        // The listener is attached before load so Glide reports the first GIF back to it; skipping
        // the memory cache makes each opening decode the GIF again.
        Glide.with(getBinding().ivDesc)
                .asGif()
                .listener(new TwoClawTutorialListener())
                .load(Integer.valueOf(R.drawable.tutorial1))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(getBinding().ivDesc);
    }

    /**
     * Plays the first tutorial GIF once, then flips over to the second step.
     */
    class TwoClawTutorialListener implements RequestListener<GifDrawable> {
        // Lets the helper classes in this package reach the dialog
        final TwoClawDescDialog outer = TwoClawDescDialog.this;

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            return false;
        }

        /**
         * Returning false lets Glide still set the drawable into ivDesc after it has been reset,
         * limited to one loop and stopped.
         */
        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            resource.startFromFirstFrame();
            resource.setLoopCount(1);
            resource.stop();

            // After 2500ms, a destroyed or missing activity ends the chain; otherwise the swap
            // runs 300ms later and the second GIF request 500ms later.
            getBinding().ivDesc.postDelayed(() -> {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }

                        getBinding().ivDesc.postDelayed(new ViewSwitchRunnable(this), 300);

                        // The second image is turned to 0 while the first is turned to -180, each
                        // call taking 600 as its last argument.
                        FlyAnimHelper.rotateY(getBinding().ivDesc2, 0, 600);
                        FlyAnimHelper.rotateY(getBinding().ivDesc, -180, 600);

                        /** 调动第二步提示图 */
                        getBinding().ivDesc2.postDelayed(() -> Glide.with(getBinding().ivDesc2)
                                .asGif()
                                .listener(new SecondStepListener(this))
                                .placeholder(R.drawable.tutorial2_first_frame)
                                .load(Integer.valueOf(R.drawable.tutorial2))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(getBinding().ivDesc2), 500);
                    }, 2500
            );
            return false;
        }
    }
}
