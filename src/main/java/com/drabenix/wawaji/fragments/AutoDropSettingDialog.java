/*
 * Runs in one of two modes chosen by the action argument. With "start" it shows two seek bars for
 * choosing how many coins to drop and a per-second rate; any other action shows the progress of a
 * running drop. Both modes talk to the rest of the app only through EventBus PageInfo events: the
 * start and stop buttons post a PageInfo with cursor "start" or "stop", and incoming PageInfo
 * events with cursor "update" refresh the remaining count. The chosen count and rate are static
 * fields, so a progress instance shows the values the last start instance set. Back and outside
 * touches do not cancel it; only its buttons close it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.drabenix.wawaji.databinding.DialogAutoDropSetttingBinding;
import com.drabenix.wawaji.utils.PageInfo;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoDropSettingDialog extends BaseDialogFragment<DialogAutoDropSetttingBinding> {

    /**
     * Balance read from the arguments; it sets the maximum of the count seek bar and the targets
     * of the Max, Half and Third buttons.
     */
    private long userCoins;
    private String action;
    /**
     * Static so it outlives this instance and can be read by the later progress instance; start
     * mode resets it to 0.
     */
    private static int selectedCoinCount;
    /**
     * Stays -1 until the arguments are read; in progress mode a negative value is shown as 0.
     */
    private int leftCoins = -1;
    /**
     * Coins per second, equal to the speed bar's progress plus 1. It is static for the same reason
     * as selectedCoinCount.
     */
    private static int coinsPerSecond = 1;

    public static AutoDropSettingDialog newInstance(String action, long userCoins, int leftCoins) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putLong("userCoins", userCoins);
        bundle.putInt("leftCoins", leftCoins);
        AutoDropSettingDialog autoDropSettingDialog = new AutoDropSettingDialog();
        autoDropSettingDialog.setArguments(bundle);
        return autoDropSettingDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_drop_settting;
    }

    @Override
    protected void initView() {
        getBinding().setHandler(new AutoDropHandlers());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if (getArguments() != null) {
            action = getArguments().getString("action");
            userCoins = getArguments().getLong("userCoins");
            leftCoins = getArguments().getInt("leftCoins");
        }
        // Only the exact string "start" selects the setup layout. A null or any other action shows
        // the progress layout.
        if ("start".equals(action)) {
            // Resets the shared static values, so a new setup never begins with the previous
            // drop's count or rate.
            selectedCoinCount = 0;
            coinsPerSecond = 1;
            getBinding().layoutStartDrop.setVisibility(View.VISIBLE);
            getBinding().layoutDroping.setVisibility(View.GONE);
            // The long balance is cast to int for the seek bar. A balance of 0 gives a bar that
            // can only select 0, which onStartClick rejects.
            getBinding().sbDropCoinsCountProgress.setMax((int) userCoins);
            getBinding().sbDropCoinsCountProgress
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            // Also fires for setProgress calls, so the Max, Half and Third buttons
                            // update the stored count and its label too.
                            selectedCoinCount = progress;
                            getBinding().tvDropCoinCount.setText(String.valueOf(progress));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

            getBinding().sbDropCoinsSpeedProgress
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            // Progress starts at 0, so the rate is offset by one: progress 0 means
                            // 1 coin per second, and progress 4 means 5.
                            int value = progress + 1;
                            coinsPerSecond = value;
                            getBinding().tvDropSpeed.setText("每秒" + value + "代币");
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
        } else {
            getBinding().layoutStartDrop.setVisibility(View.GONE);
            getBinding().layoutDroping.setVisibility(View.VISIBLE);
            // The ticker view is given a digit character list and a 300 ms duration before its
            // text is set, so count changes animate.
            getBinding().tvDropingCoinLeftCount.setCharacterLists(TickerUtils.provideNumberList());
            getBinding().tvDropingCoinLeftCount.setAnimationDuration(300L);

            getBinding().tvDropingCoinCount.setText(String.valueOf(selectedCoinCount));
            if (leftCoins >= 0) {
                getBinding().tvDropingCoinLeftCount.setText(String.valueOf(leftCoins));
            } else {
                getBinding().tvDropingCoinLeftCount.setText("0");
            }
            getBinding().tvDropingCoinSpeed.setText("每秒" + coinsPerSecond + "代币");
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void updateLeftCoins(PageInfo pageInfo) {
        // PageInfo is reused as an event: cursor names the kind of event and pageIndex carries the
        // number of coins left.
        String cursor = pageInfo.getCursor();
        // leftCoins is overwritten for every PageInfo event whatever its cursor, but only "update"
        // events change the view.
        leftCoins = pageInfo.getPageIndex();
        if ("update".equals(cursor)) {
            getBinding().tvDropingCoinLeftCount
                    .setCharacterLists(TickerUtils.provideNumberList());
            getBinding().tvDropingCoinLeftCount.setAnimationDuration(300L);
            // A count of 0 or below is shown as 0 and closes the progress dialog.
            if (leftCoins > 0) {
                getBinding().tvDropingCoinLeftCount.setText(String.valueOf(leftCoins));
            } else {
                getBinding().tvDropingCoinLeftCount.setText("0");
                dismiss();
            }
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public class AutoDropHandlers {

        public void onMaxClick(View v) {
            getBinding().sbDropCoinsCountProgress.setProgress((int) userCoins);
        }

        public void onHalfClick(View v) {
            // Integer division rounds down: a balance of 100 gives 50 for Half and 33 for Third.
            getBinding().sbDropCoinsCountProgress.setProgress((int) (userCoins / 2));
        }

        public void onThirdClick(View v) {
            getBinding().sbDropCoinsCountProgress.setProgress((int) (userCoins / 3));
        }

        public void onCloseClick(View v) {
            dismiss();
        }

        public void onStartClick(View v) {
            // Rejects 0, the value start mode resets to, so a drop is posted only after the count
            // bar has moved above 0.
            if (selectedCoinCount <= 0) {
                ToastUtils.show("请设置投币数量");
                return;
            }
            PageInfo pageInfo = new PageInfo();
            pageInfo.setCursor("start");
            // pageIndex carries the number of coins and pageCount the per-second rate; the
            // receiver must read the fields the same way.
            pageInfo.setPageIndex(selectedCoinCount);
            pageInfo.setPageCount(coinsPerSecond);
            org.greenrobot.eventbus.EventBus.getDefault().post(pageInfo);
            dismiss();
        }

        public void onCancelClick(View v) {
            dismiss();
        }

        public void onStopClick(View v) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.setCursor("stop");
            // A stop event carries only its cursor; the count and rate fields are left unset.
            org.greenrobot.eventbus.EventBus.getDefault().post(pageInfo);
            dismiss();
        }

    }

}
