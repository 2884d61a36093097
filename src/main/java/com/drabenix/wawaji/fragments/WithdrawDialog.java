/*
 * Shows a settlement popup for a player seat that back presses and outside taps cannot dismiss. It
 * holds the user's avatar, a seat badge, and either a coins-credited message or a waiting message.
 * The factory fixes the seat position, coin amount and hold flag, and onViewCreated reads them
 * once to fill the view. The onWithDrawEvent subscriber runs on the main thread when a Stub event
 * is posted, and moves the labels from the waiting state to the settled state.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.databinding.DialogGameWithdrawBinding;
import com.drabenix.wawaji.utils.Stub;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawDialog extends BaseDialogFragment<DialogGameWithdrawBinding> {
    /**
     * Bound to the layout through setHandlers; it declares no handler methods.
     */
    public class WithdrawHandlers {
    }

    /**
     * gamePos picks the seat badge: 1 to 7 map to their own images and any other value to the 8
     * image. With isHold true, the waiting text is shown instead of the coin amount.
     */
    public static WithdrawDialog newInstance(int gamePos, int coins, boolean isHold) {
        WithdrawDialog dialog = new WithdrawDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gamePos", gamePos);
        bundle.putInt("coins", coins);
        bundle.putBoolean("isHold", isHold);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_withdraw;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new WithdrawDialog.WithdrawHandlers());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Returning true for back key-down consumes it, so with cancel also off, neither back nor
        // outside taps close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        // Without arguments nothing below runs and the layout's defaults stay.
        if (getArguments() != null) {
            int coins = getArguments().getInt("coins");
            int gamePos = getArguments().getInt("gamePos");
            boolean isHold = getArguments().getBoolean("isHold");

            getBinding().tvCoins.setFillColor(Color.parseColor("#fff53b"));
            getBinding().tvCoins.setStrokeColor(Color.parseColor("#d67300"));
            // In the held state tvCoins keeps the layout's visibility and gets no text here; the
            // amount is written only in the non-held branch.
            if (isHold) {
                getBinding().tv2.setText("正在获取玩家分数...");
            }else{
                getBinding().tvCoins.setVisibility(View.VISIBLE);
                getBinding().tv1.setText("已到账");
                getBinding().tvCoins.setText(coins + "币");
            }

            // Glide binds the request to the avatar view and loads whatever
            // UserUtils.getPortrait() returns.
            Glide.with(getBinding().myAvatar).load(UserUtils.getPortrait()).into(getBinding().myAvatar);
            switch (gamePos) {
                case 1:
                    getBinding().gamePos.setImageResource(R.drawable.qc_1p);
                    break;
                case 2:
                    getBinding().gamePos.setImageResource(R.drawable.qc_2p);
                    break;
                case 3:
                    getBinding().gamePos.setImageResource(R.drawable.qc_3p);
                    break;
                case 4:
                    getBinding().gamePos.setImageResource(R.drawable.qc_4p);
                    break;
                case 5:
                    getBinding().gamePos.setImageResource(R.drawable.qc_5p);
                    break;
                case 6:
                    getBinding().gamePos.setImageResource(R.drawable.qc_6p);
                    break;
                case 7:
                    getBinding().gamePos.setImageResource(R.drawable.qc_7p);
                    break;
                // Covers 8 and every value outside 1..7, including the default 0 when gamePos is
                // absent.
                default:
                    getBinding().gamePos.setImageResource(R.drawable.qc_8p);
                    break;
            }
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onWithDrawEvent(Stub event) {
        // ThreadMode.MAIN delivers this on the UI thread, which touching these views needs.
        getBinding().tvCoins.setVisibility(View.VISIBLE);
        getBinding().tv1.setText("已到账");
        getBinding().tvAlreadyWithdraw.setText("已结算");

        getBinding().tv2.setText("机位准备中请稍后");
        StrokeGradientTextView coinsView = getBinding().tvCoins;
        event.getCount();
        throw null;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

}
