/*
 * Counts down on a FailedResultPayLandDialogFragment, writing the remaining whole seconds into its
 * countDown view on each tick and dismissing the dialog when time runs out.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;

class FailedResultCountDownTimer extends CountDownTimer {
    final FailedResultPayLandDialogFragment dialog;

    FailedResultCountDownTimer(FailedResultPayLandDialogFragment value, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        dialog = value;
    }

    @Override
    public void onFinish() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding one keeps the display from reaching 0 while running; 2500 ms left gives 2 + 1 =
        // 3.
        dialog.countDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
    }
}
