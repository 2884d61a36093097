/*
 * Shows a notice that unregistering failed. It closes itself after a four-second countdown shown
 * on messageText, or earlier through the bound onCancel handler. Both exit paths cancel the timer
 * and null it before dismissing.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogUnregisterFailedReminderBinding;
import com.drabenix.zww.R;

public class UnregisterFailedDialog extends BaseDialogFragment<DialogUnregisterFailedReminderBinding> {

    private CountDownTimer countDownTimer;

    public static UnregisterFailedDialog newInstance() {
        return new UnregisterFailedDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister_failed_reminder;
    }

    public class FailedHandlers {
        public void onCancel(View v) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            dismiss();
        }
    }

    @Override
    protected void initView() {
        getBinding().setHandlers(new FailedHandlers());
        // Ticks about once a second over four seconds, and each tick rewrites the button text with
        // the whole seconds left.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 3400 ms shows "3s" and anything under 1000
                // ms shows the plain text with no count.
                long value = millisUntilFinished / 1000;
                if (value < 1) {
                    getBinding().messageText.setText("确定");
                } else {
                    getBinding().messageText.setText("确定（" + value + "s）");
                }
            }

            @Override
            public void onFinish() {
                // Nulling the field here means a later onCancel does not try to cancel a finished
                // timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
            }
        }.start();
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
