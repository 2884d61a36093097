/*
 * Shows the prize won from an egg as a modal dialog that cannot be cancelled, with a six-second
 * countdown on its main button. The arguments carry the result as JSON plus two flags, autoDismiss
 * and isTry, which together pick the button labels and what is reported when the dialog closes.
 * Every way out (continue, give up, or the timer running out) cancels the countdown, posts a
 * ToggleState event on the default EventBus and dismisses the dialog. Only a continue click with
 * both flags off posts true.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.ToggleState;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 扭蛋结果弹窗
 */

public class EggResultDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_continue)
    TextView btnContinue;
    @BindView(R.id.iv_egg_result)
    ImageView ivEggResult;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.fire)
    LottieAnimationView fire;
    private BallResultBean resultBean;
    private CountDownTimer countDownTimer;
    private boolean autoDismiss = false;
    @BindView(R.id.fire2)
    LottieAnimationView fire2;
    @BindView(R.id.tv_try_tip)
    TextView tvTryTip;
    @BindView(R.id.btn_give_up)
    TextView btnGiveUp;
    boolean tryMode = false;

    public EggResultDialogFragment() {
    }

    /**
     * The result bean travels through the Bundle as a Gson JSON string, and initView parses it
     * back into a BallResultBean.
     */
    public static EggResultDialogFragment newInstance(BallResultBean bean, boolean autoResponse, boolean isTry) {
        EggResultDialogFragment dialogFragment = new EggResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bean", new Gson().toJson(bean));
        bundle.putBoolean("autoDismiss", autoResponse);
        bundle.putBoolean("isTry", isTry);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void startCountdown(long remainTime) {
        // Cancelling first keeps at most one timer alive, so a restart cannot leave an older timer
        // still updating the button or firing its finish.
        cancelCountdown();

        int autoResponseTime = 200;

        // Ticks arrive about every 200 ms, but the label shows whole seconds by integer division,
        // e.g. 5800 ms left reads 5s; in auto or try mode the button reads as continue and give up
        // is hidden, otherwise it offers another spin beside give up.
        countDownTimer = new CountDownTimer(remainTime, autoResponseTime) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (autoDismiss || tryMode) {
                    btnContinue.setText("继续" + "(" + (int) (millisUntilFinished / 1000) + "s)");
                    btnGiveUp.setVisibility(View.GONE);
                } else {
                    btnContinue.setText("再扭一次" + "(" + (int) (millisUntilFinished / 1000) + "s)");
                    btnGiveUp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Expiry reuses the give-up handler, which reports false and closes the dialog;
                // performClick runs the listener even while the button is hidden.
                btnGiveUp.performClick();
            }
        }.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            resultBean = new Gson().fromJson(getArguments().getString("bean"), BallResultBean.class);
            autoDismiss = getArguments().getBoolean("autoDismiss");
            tryMode = getArguments().getBoolean("isTry", false);
        }
        startCountdown(6000);

        // Fire animations show only for BLACK and GOLD eggs. For any other type, pauseAnimation is called
        // on both before they are hidden.
        if (resultBean != null
            && (resultBean.getType() == EggMachineBean.EggType.BLACK || resultBean.getType() == EggMachineBean.EggType.GOLD)) {
            fire.setVisibility(View.VISIBLE);
            fire2.setVisibility(View.VISIBLE);
        } else {
            fire.pauseAnimation();
            fire2.pauseAnimation();
            fire.setVisibility(View.GONE);
            fire2.setVisibility(View.GONE);
        }
        if (tryMode) {
            tvTryTip.setVisibility(View.VISIBLE);
        }
        tvProductName.setText("成功开出 " + resultBean.getDoll().getName());
        Glide.with(this)
            .load(resultBean.getDoll().getCoverimg())
            .into(ivEggResult);
    }

    @OnClick(R.id.btn_continue)
    void onContinue() {

        cancelCountdown();
        boolean isContinue = true;
        // In auto or try mode continuing reports false, the same as giving up, so only a normal
        // round reports true.
        if (autoDismiss || tryMode) {
            isContinue = false;
        }
        EventBus.getDefault().post(new ToggleState(isContinue));

        // dismissAllowingStateLoss lets the dialog close even if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_egg_result, container, false);

        ButterKnife.bind(this, rootView);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        // 屏蔽返回键
        getDialog().setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {

                // Consuming the back key, together with the non-cancellable flags above, means the
                // dialog can only close through its two buttons or the timer.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Hides the status and navigation bars in sticky immersive mode so the dialog stays full
        // screen.
        getDialog().getWindow()
            .getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        // initView runs here, after binding, because it needs both the bound views and the
        // arguments.
        initView();
        return rootView;
    }

    @OnClick(R.id.btn_give_up)
    void onGiveUp() {
        cancelCountdown();
        EventBus.getDefault().post(new ToggleState(false));
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer when the view goes away keeps onTick and onFinish from touching views
        // that no longer exist.
        cancelCountdown();
        super.onDestroyView();
    }
}
