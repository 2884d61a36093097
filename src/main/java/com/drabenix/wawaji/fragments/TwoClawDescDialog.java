package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.OooOOOO.OooO0oo_2;
import com.bumptech.glide.OooOOOO.OooOOO0.OooO_2;
import com.bumptech.glide.load.OooO00o;
import com.bumptech.glide.load.OooOOOO.OooOO0_2;
import com.bumptech.glide.load.OooOOOO.OooOOo0;
import com.bumptech.glide.load.OooOOo0.OooO0oo.OooO0OO_2;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBinding;
import com.drabenix.wawaji.utils.FlyAnimHelper;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.zww.R;

/**
 * Two-step claw tutorial. Step one plays in ivStepOne, then the view flips over to ivStepTwo.
 */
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

        DensityUtils.setCornerRadius(getBinding().contentLayout, DensityUtils.dp2px(getActivity(), 15));

        // The chain loads tutorial1 into ivStepOne with TwoClawTutorialListener attached. The rest
        // of the step sequence starts from that listener's ready callback.
        Glide.with(getBinding().ivStepOne)
                .OooO0o0()
                .OooO0O0(new TwoClawTutorialListener())
                .OooO00o(Integer.valueOf(R.drawable.tutorial1))
                .OooO00o(true)
                .OooO00o(OooOO0_2.OooO0O0)
                .OooO00o(getBinding().ivStepOne);
    }

    /**
     * Plays the first tutorial GIF once, then flips over to the second step.
     */
    class TwoClawTutorialListener implements OooO0oo_2<OooO0OO_2> {
        // Lets the helper classes in this package reach the dialog
        final TwoClawDescDialog outer = TwoClawDescDialog.this;

        /**
         * A failed load schedules nothing, so the dialog stays on step one.
         */
        @Override
        public boolean OooO00o(OooOOo0 e, Object model, OooO_2<OooO0OO_2> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean OooO00o(OooO0OO_2 resource, Object model, OooO_2<OooO0OO_2> target, OooO00o dataSource, boolean isFirstResource) {
            resource.OooO0oo();
            resource.OooO00o(1);
            resource.stop();

            // Timeline from the ready callback: the flip starts at 2500 ms, the views swap at 2800
            // ms and the second GIF loads at 3000 ms.
            getBinding().ivStepOne.postDelayed(() -> {
                        // The delayed post can run after the host activity is gone.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }

                        // Inside this lambda, this is the listener, which both helpers use to
                        // reach the dialog through outer. The 300 ms delay lands halfway through
                        // the 600 passed to both rotateY calls.
                        getBinding().ivStepOne.postDelayed(new ViewSwitchRunnable(this), 300);

                        FlyAnimHelper.rotateY(getBinding().ivStepTwo, 0, 600);
                        FlyAnimHelper.rotateY(getBinding().ivStepOne, -180, 600);

                        /** 调动第二步提示图 */
                        getBinding().ivStepTwo.postDelayed(() -> Glide.with(getBinding().ivStepTwo)
                                .OooO0o0()
                                .OooO0O0(new SecondStepListener(this))
                                .OooO0O0(R.drawable.tutorial2_first_frame)
                                .OooO00o(Integer.valueOf(R.drawable.tutorial2))
                                .OooO00o(true)
                                .OooO00o(OooOO0_2.OooO0O0)
                                .OooO00o(getBinding().ivStepTwo), 500);
                    }, 2500
            );
            return false;
        }
    }
}
