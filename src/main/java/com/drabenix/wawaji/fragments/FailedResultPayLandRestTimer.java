/*
 * Countdown that shows the remaining seconds in bajiRestTime. When it finishes, it calls
 * roomListener.cancelRetain if moreTimeClicked is set and paySucceeded is not, then dismisses the
 * dialog.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;

class FailedResultPayLandRestTimer extends CountDownTimer {

    final FailedResultPayLandDialogFragment fragment;

    FailedResultPayLandRestTimer(FailedResultPayLandDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.moreTimeClicked && !fragment.paySucceeded) {
            fragment.roomListener.cancelRetain();
        }

        fragment.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.bajiRestTime.setText(String.valueOf(millisUntilFinished / 1000 + 1));
    }
}
