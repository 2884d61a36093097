/*
 * Shows the coins won and closes itself after a countdown of limit seconds, or at once when the
 * countdown text or the confirm button is tapped. Back and outside taps do not cancel it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.drabenix.wawaji.databinding.DialogLuckyResultAutoReceiveBinding;
import com.drabenix.wawaji.utils.LifecycleCountDownTimer;
import com.drabenix.zww.R;

/**
 * 中奖金币自动领取弹窗，倒计时结束后自动关闭
 */
public class LuckyResultAutoReceiveDialog extends BaseDialogFragment<DialogLuckyResultAutoReceiveBinding> {

  public static LuckyResultAutoReceiveDialog newInstance(int coins, int limit) {
    Bundle args = new Bundle();
    args.putInt("coins", coins);
    args.putInt("limit", limit);
    LuckyResultAutoReceiveDialog fragment = new LuckyResultAutoReceiveDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_lucky_result_auto_receive;
  }

  @Override
  protected boolean useDataBinding() {
    return true;
  }

  @Override
  protected void initView() {
    setCancelable(false);
    if (getArguments() != null) {
      // limit defaults to 5 seconds and coins to 0 when they are missing. A limit of 0 or less
      // starts no timer, so only the two taps close the dialog.
      int limit = getArguments().getInt("limit", 5);
      int coins = getArguments().getInt("coins", 0);
      getBinding().awardCoinsText.setText(coins + "金币");

      if (limit > 0) {
        // For example, a limit of 5 gives a 5000 ms timer that ticks every 1000 ms; integer
        // division shows 4999 ms as (4s).
        LifecycleCountDownTimer countDownTimer = new LifecycleCountDownTimer(limit * 1000L, 1000L) {
          @Override
          public void onFinish() {
            // dismissAllowingStateLoss lets the timer close the dialog even after the fragment
            // state has been saved.
            dismissAllowingStateLoss();
          }

          @Override
          @SuppressLint("SetTextI18n")
          public void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            getBinding().countDownText.setText("(" + (millisUntilFinished / 1000) + "s)");
          }
        };

        // The timer is registered with the fragment lifecycle, then started 200 ms later through
        // the root view's message queue.
        getLifecycle().addObserver(countDownTimer);
        getBinding().getRoot().postDelayed(new Runnable() {
          @Override
          public void run() {
            countDownTimer.start();
          }
        }, 200);
      }
    }
    getBinding().countDownText.setOnClickListener(view -> {
      dismissAllowingStateLoss();
    });

    getBinding().confirmButton.setOnClickListener(view -> {
      dismissAllowingStateLoss();
    });
  }

}
