/*
 * Countdown that shows the remaining whole seconds in the dialog's countDown view on each tick and
 * dismisses the dialog when the time runs out.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;

class FailedResultPayCountDownTimer extends CountDownTimer {

    final FailedResultPayDialogFragment fragment;

    FailedResultPayCountDownTimer(FailedResultPayDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        try {
            fragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One is added so the display does not read 0 while running: 2500 ms left shows 3, and 999
        // ms shows 1.
        fragment.countDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
    }
}
