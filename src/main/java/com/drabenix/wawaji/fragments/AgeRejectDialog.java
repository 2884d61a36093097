/*
 * Shows a data-bound dialog for users whose age does not allow play. initView gives the binding a
 * fresh AgeRejectHandlers so the layout's buttons can call onCancel (close only) or onConfirm
 * (close, then open UpdateAgeActivity).
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.activities.UpdateAgeActivity;
import com.drabenix.wawaji.databinding.DialogAgeRejectBinding;
import com.drabenix.zww.R;

/**
 * 年纪不符合时不让玩，弹出提示
 */
public class AgeRejectDialog extends BaseDialogFragment<DialogAgeRejectBinding> {
    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_age_reject;
    }

    @Override
    protected void initView() {
        getBinding().setHandlers(new  AgeRejectHandlers());
    }

    public  class  AgeRejectHandlers {
        public void onCancel(View view) {
            dismiss();
        }

        public void onConfirm(View view) {
            // The dialog is dismissed before the age update screen starts, so it is not left
            // behind the new activity.
            dismiss();
            UpdateAgeActivity.start(getContext());
        }
    }
}
