/*
 * Static tip dialog: getLayoutId hands BaseDialogFragment its layout, registerEventBus opts out of
 * the event bus, and onViewCreated wires btn_close to dismiss after the base setup has run.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabenix.zww.R;

/**
 * Tells how invited friends earn red packets; its button only closes it.
 */
public class RedpackTipDialogFragment extends BaseDialogFragment {

    /**
     * Takes no arguments, so nothing has to be restored.
     */
    public static RedpackTipDialogFragment newInstance() {
        return new RedpackTipDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redpack_tip;
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
