/*
 * Shows a data-bound confirm dialog whose button counts down for three seconds and then finishes
 * the hosting activity. Tapping the button earlier cancels the timer and finishes the activity at
 * once. initView creates and starts the timer, and onDestroy cancels it so no tick or finish fires
 * after the fragment is gone. Instances come from the FACTORY singleton's newInstance.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.databinding.DialogGamerSuggestConfirmBinding;
import com.drabenix.zww.R;

import java.util.HashMap;

public final class GamerSuggestConfirmDialog extends BaseDialogFragment<DialogGamerSuggestConfirmBinding> {

    public static final GamerSuggestConfirmDialogFactory FACTORY = new GamerSuggestConfirmDialogFactory();
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gamer_suggest_confirm;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Runs 3000 ms with 1000 ms ticks; onTick truncates the remaining time to whole seconds,
        // so for example 2400 ms left shows "确认（2s）".
        countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                TextView textView = getBinding().confirm;
                textView.setText("确认（" + millisUntilFinished / (long) 1000 + "s）");
            }

            @Override
            public void onFinish() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        };
        CountDownTimer timer = this.countDownTimer;
        timer.start();

        getBinding().confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Cancelling first stops onFinish from calling finish a second time after the tap
                // has already done so.
                CountDownTimer timer = countDownTimer;
                timer.cancel();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is only assigned in initView, so it is still null if that never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Clears viewCache only if the map exists; onDestroyView calls this after the view is torn
     * down.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class GamerSuggestConfirmDialogFactory {

        /**
         * The private constructor leaves FACTORY as the only factory instance.
         */
        private GamerSuggestConfirmDialogFactory() {

        }

        public final GamerSuggestConfirmDialog newInstance() {
            return new GamerSuggestConfirmDialog();
        }
    }


}
