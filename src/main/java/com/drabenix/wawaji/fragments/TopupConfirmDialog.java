/*
 * Shows a data-bound top-up confirmation that can only be closed through its buttons. Cancel just
 * dismisses; confirm posts a CheckTradeEvent on EventBus and then dismisses. onViewCreated binds
 * the handlers and also blocks touches outside, cancelling and the back key.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogGameTopupconfirmBinding;
import com.drabenix.wawaji.utils.CheckTradeEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class TopupConfirmDialog extends BaseDialogFragment<DialogGameTopupconfirmBinding> {
    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static TopupConfirmDialog newInstance() {
        return new TopupConfirmDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_topupconfirm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new TopupConfirmHandlers());

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true consumes the back key's down event, so back does not close the dialog;
        // other keys and actions pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

    }

    public class TopupConfirmHandlers {
        public void onCancel(View view) {
            dismiss();
        }

        public void onConfirm(View view) {
            // The check request is posted before the dialog goes away, and dismissal follows
            // whether or not anything handles the event.
            EventBus.getDefault().post(new CheckTradeEvent());
            dismiss();
        }
    }
}
