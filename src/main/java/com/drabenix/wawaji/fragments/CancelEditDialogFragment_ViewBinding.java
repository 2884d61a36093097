/*
 * Routes clicks on btn_cancel and btn_give_up to CancelEditDialogFragment's cancel() and giveup().
 * No fields are bound, so the constructor only finds the two required views, throwing if either is
 * missing, and installs debounced listeners on them. unbind() removes both listeners and may run
 * only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class CancelEditDialogFragment_ViewBinding implements Unbinder {
    private CancelEditDialogFragment target;

    private View viewBtnCancel;
    private View viewBtnGiveUp;

    public CancelEditDialogFragment_ViewBinding(final CancelEditDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_give_up, "method 'giveup'");
        viewBtnGiveUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveup();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call; no fragment fields need clearing, and target serves only to
        // detect that second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnGiveUp.setOnClickListener(null);
        viewBtnGiveUp = null;
    }
}
