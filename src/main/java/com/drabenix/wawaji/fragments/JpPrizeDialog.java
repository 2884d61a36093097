/*
 * Celebrates a prize for five seconds. newInstance stores the prize name and image URL as
 * arguments. onViewCreated locks the dialog against back and outside touch, fills in the name and
 * image, then starts an endless rotation of lightView and a countdown that hides its label and
 * dismisses when it ends. The animator and the timer are fields shared by the start and cancel
 * helpers, and both dismiss and onDestroy stop the rotation.
 */
package com.drabenix.wawaji.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.databinding.DialogGetJpPrizeBinding;
import com.drabenix.zww.R;

public class JpPrizeDialog extends BaseDialogFragment<DialogGetJpPrizeBinding> {
    /**
     * Created lazily by startRotation and set to null by cancelRotation, so the next start builds
     * a fresh animator.
     */
    ObjectAnimator rotateAnimator;;
    private CountDownTimer countDownTimer;
    public static JpPrizeDialog newInstance(String imgurl, String prizeName) {
        JpPrizeDialog frag = new JpPrizeDialog();
        Bundle args = new Bundle();
        args.putString("prizeName", prizeName);
        args.putString("imgUrl", imgurl);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_jp_prize;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    private void startCountdown(long durationMillis) {
        // Clears any previous timer first, so calling this again restarts the countdown instead of
        // running two at once.
        cancelCountdown();
        getBinding().countDownText.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(durationMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: with 4,600 ms left, the label reads (4s).
                long secondsRemaining = millisUntilFinished / 1000;
                getBinding().countDownText.setText("("+secondsRemaining + "s)");
            }

            @Override
            public void onFinish() {
                getBinding().countDownText.setVisibility(View.GONE);
                dismiss();
            }
        };
        countDownTimer.start();
    }
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getBinding().countDownText.setVisibility(View.GONE);
    }

    private void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel(); // 停止动画
            rotateAnimator = null;
        }
    }
    @Override
    public void dismiss() {
        cancelRotation();
        super.dismiss();
    }
    @Override
    public void onDestroy() {
        cancelRotation();
        super.onDestroy();
    }

    private void startRotation() {
        if (rotateAnimator == null) {
            // A linear rotation from 0 to 359 degrees over 5000 ms, repeated forever, gives one
            // constant-speed turn every five seconds.
            rotateAnimator = ObjectAnimator.ofFloat(getBinding().lightView, "rotation", 0f, 359f);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator()); // 设置为线性，匀速旋转
            rotateAnimator.setDuration(5000); // 一圈的时长
        }

        // 启动动画
        rotateAnimator.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new JpPrizeDialog.CloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        // Returns true for the back key's down event, which consumes it; every other key is left
        // to default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN));

        if (getArguments() != null) {
            String prizeName = getArguments().getString("prizeName");
            String imgUrl = getArguments().getString("imgUrl");
            getBinding().priceNameText.setText(prizeName);
            Glide.with(getBinding().prizeImage).load(imgUrl).into(getBinding().prizeImage);
        }
        startRotation();
        // The arguments are optional: without them the name and image keep their layout defaults,
        // but the rotation and countdown still run.
        startCountdown(5000);
    }

    public class CloseHandler {
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
