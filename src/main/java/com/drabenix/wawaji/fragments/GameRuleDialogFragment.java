/*
 * Shows the game rules in a dialog that outside touches and the back key cannot close, leaving
 * GameRuleCloseHandler.onClose as its way out. The rule text is built from the "price" argument,
 * with points derived as ten times the coin price.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.wawaji.databinding.DialogGameRuleBinding;
import com.drabenix.zww.R;

public class GameRuleDialogFragment extends BaseDialogFragment<DialogGameRuleBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_rule;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new GameRuleCloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Swallow the back key so the dialog cannot be closed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key's down event is consumed; its up event still returns false,
                // but setCancelable(false) keeps that from closing the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        getBinding().strokeText.setInnerColor(Color.parseColor("#fff53b"));
        getBinding().strokeText.setStrokeColor(Color.parseColor("#d67300"));
        if (getArguments() != null) {
            // getInt yields 0 when "price" is absent, and the text then shows 0 coins and 0
            // points.
            int price = getArguments().getInt("price");
            // With price 5 the text says a game costs 5 coins and gives 50 points, and each top-up
            // adds 50 points.
            getBinding().textView.setText("1、开始游戏需要" + price + "币，得" + price * 10 + "分\n" +
                    "2、点击上分按钮，每次上" + price * 10 + "分\n" +
                    "3、射击按炮台分值扣分，分值越大炮火越强\n" +
                    "4、60'不射击将自动下机\n" +
                    "5、下机后剩余分数全额换算为金币");
        }
    }

    public class GameRuleCloseHandler {
        public void onClose(View view) {
            dismiss();
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
