package com.drabenix.wawaji.fragments;

import com.bumptech.glide.OooOOOO.OooO0oo_2;
import com.bumptech.glide.OooOOOO.OooOOO0.OooO_2;
import com.bumptech.glide.load.OooO00o;
import com.bumptech.glide.load.OooOOOO.OooOOo0;
import com.bumptech.glide.load.OooOOo0.OooO0oo.OooO0OO_2;

/**
 * Shows the second-step hint once the second tutorial GIF is ready and plays it once.
 */
class SecondStepListener implements OooO0oo_2<OooO0OO_2> {

    /**
     * The dialog and its binding are reached through listener.outer.
     */
    final TwoClawDescDialog.TwoClawTutorialListener listener;

    SecondStepListener(TwoClawDescDialog.TwoClawTutorialListener twoClawTutorialListener) {
        listener = twoClawTutorialListener;
    }

    @Override
    public boolean OooO00o(OooOOo0 e, Object model, OooO_2<OooO0OO_2> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean OooO00o(OooO0OO_2 resource, Object model, OooO_2<OooO0OO_2> target, OooO00o dataSource, boolean isFirstResource) {
        resource.OooO0oo();
        // The step-two text is set only once the second GIF is ready, so a failed load keeps the
        // earlier description.
        listener.outer.getBinding().tvStepDesc.setText(
                "第二步，按住【纵向移动不放】，抬起则停，只能操作一次");
        resource.OooO00o(1);
        resource.stop();
        return false;
    }
}
