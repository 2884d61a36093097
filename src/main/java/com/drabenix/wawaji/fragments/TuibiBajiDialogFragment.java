/*
 * Shows a dialog that describes baji pricing and lets the player confirm it. newInstance packs the
 * values into arguments. onCreateView binds the views, clears the window background and title,
 * then calls initView. initView copies the arguments into fields, fills the texts and decides
 * whether the confirm button is shown and enabled and whether a countdown runs. The countdown
 * rewrites the tip on each tick, dismisses the dialog when it ends, and is cancelled in onDestroy.
 * Confirm posts a FlagState on the default EventBus and then closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.utils.FlagState;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

public class TuibiBajiDialogFragment extends BaseDialogFragment {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.vip_desc)
    TextView vipDesc;

    /**
     * Held so onDestroy can cancel it; it is null before startCountdown runs and after
     * cancelCountdown.
     */
    private CountDownTimer countDownTimer;
    private boolean reverseBaji = false;
    private boolean enabled = false;
    private boolean coinEnough = true;

    /**
     * This default matches the fallback used in initView when the argument is missing.
     */
    private int bajiPrice = 3;
    private int occupyOpenCoins;
    private int occupyFreeCoins;
    private int secondsLeft;

    /**
     * The keys written here must match the ones initView reads. Arguments in a Bundle are restored
     * when the fragment is recreated, whereas plain fields are not.
     */
    public static TuibiBajiDialogFragment newInstance(int bajiPrice, boolean isReverseBaji, boolean enable, int secondLeft, int occupyOpenCoins, int occupyFreeCoins, boolean coinEnough) {
        Bundle args = new Bundle();
        args.putInt("bajiPrice", bajiPrice);
        args.putBoolean("isReverseBaji", isReverseBaji);
        args.putBoolean("enable", enable);
        args.putInt("secondLeft", secondLeft);
        args.putInt("occupyOpenCoins", occupyOpenCoins);
        args.putInt("occupyFreeCoins", occupyFreeCoins);
        args.putBoolean("coinEnough", coinEnough);
        TuibiBajiDialogFragment fragment = new TuibiBajiDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startCountdown() {
        // The duration is secondsLeft converted to milliseconds using int arithmetic. A value of 0
        // makes CountDownTimer call onFinish at once, closing the dialog. Ticking every 500 ms
        // keeps the shown second close to the real remaining time.
        countDownTimer = new CountDownTimer(secondsLeft * 1000, 500) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 2999 ms remaining shows as 2, and the final
                // second shows 0.
                int second = (int) (l / 1000);
                tip.setText("注意：" + second + "\"内不投币将超时下机");
            }

            @Override
            public void onFinish() {
                // The timer can fire after the host has saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        }.start();
    }

    /**
     * Nulling the field makes repeated calls harmless.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick(R.id.confirm)
    void confirm() {
        EventBus bus = EventBus.getDefault();
        // The button is GONE whenever reverseBaji is true, so a click here always happens with
        // reverseBaji false and posts true.
        FlagState state = new FlagState(!reverseBaji);
        state.withFlag(true);
        bus.post(state);
        dismiss();
    }

    @Override
    protected void initView() {
        // Without arguments the field initialisers remain: confirm stays disabled and hidden, and
        // no countdown starts.
        if (getArguments() != null) {
            reverseBaji = getArguments().getBoolean("isReverseBaji", false);
            enabled = getArguments().getBoolean("enable", false);
            bajiPrice = getArguments().getInt("bajiPrice", 3);
            secondsLeft = getArguments().getInt("secondLeft", 0);
            occupyFreeCoins = getArguments().getInt("occupyFreeCoins", 0);
            occupyOpenCoins = getArguments().getInt("occupyOpenCoins", 0);
            coinEnough = getArguments().getBoolean("coinEnough", true);
        }

        desc.setText("本局投" + occupyOpenCoins + "币后可开启霸机。霸机后，玩家独霸机器，其他人不可围观，如玩家超时下机或意外下机，将自动保留机器，最长10分钟");
        price.setText("0币/分钟\n" + bajiPrice + "币/分钟");
        vipDesc.setText("玩家单局投币" + occupyFreeCoins + "后，本局霸机免费\n如机器故障，修复后免费留机10分钟");
        // The order matters. The button is first enabled from the flag, then hidden if reversed or
        // disabled, then force-disabled on low coins. So a visible button can still be disabled,
        // for example enabled=true with coinEnough=false.
        confirm.setEnabled(enabled);

        if (reverseBaji || !enabled) {
            confirm.setVisibility(View.GONE);
        }
        if (!coinEnough) {
            confirm.setEnabled(false);
        }
        // The countdown runs only when the button is visible; a coin shortage does not stop it.
        if (!reverseBaji && enabled) {
            startCountdown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tuibi_baji, container, false);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this, v);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        return v;
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops further ticks from writing to tip after the fragment is
        // destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
