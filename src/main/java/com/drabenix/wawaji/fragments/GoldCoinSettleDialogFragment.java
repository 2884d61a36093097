/*
 * Settlement dialog with two modes chosen by the "type" argument. With "noCoins" it shows a
 * recharge prompt, and its confirm button opens TopUpActivity before dismissing. With "settle" it
 * shows the coins won, with the number highlighted. Any other type leaves the layout's defaults.
 * resultType is kept in a field because the confirm touch listener reads it after initView.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.wawaji.databinding.DialogGoldCoinSettleBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GoldCoinSettleDialogFragment extends BaseDialogFragment<DialogGoldCoinSettleBinding> {
    private String resultType;

    public static GoldCoinSettleDialogFragment newInstance(Integer winCoins, String type) {
        GoldCoinSettleDialogFragment fragment = new GoldCoinSettleDialogFragment();
        Bundle bundle = new Bundle();
        // winCoins is unboxed here, so passing a null Integer throws NullPointerException.
        bundle.putInt("winCoins", winCoins);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_settle;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBinding().setHandles(new CloseHandler());
        if (getArguments() != null) {
            // Falls back to 0 when the argument is missing.
            int winCoins = getArguments().getInt("winCoins", 0);
            resultType = getArguments().getString("type");
            if ("noCoins".equals(resultType)) {
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.popups_img_recharge));
                getBinding().settleDesc.setVisibility(View.INVISIBLE);
                getBinding().coinsCount.setText("金币不足请充值");
                // In this mode coinsCount's top margin is set to 0 while settleDesc is hidden.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getBinding().coinsCount.getLayoutParams();
                lp.topMargin = 0;
                getBinding().coinsCount.setLayoutParams(lp);
                getBinding().confirm.setImageDrawable(
                        getResources().getDrawable(R.drawable.popups_bt_recharge));
            } else if ("settle".equals(resultType)) {
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.popups_img_complete));
                getBinding().settleDesc.setVisibility(View.VISIBLE);
                getBinding().confirm.setImageDrawable(
                        getResources().getDrawable(R.drawable.popups_bt_determine));
                String pageDesc = "恭喜您获得" + winCoins +  "币";
                int leftIndex = pageDesc.indexOf("恭喜您获得");
                SpannableString spanString = SpannableString.valueOf(pageDesc);
                // The span starts after the prefix and ends before the final character, so only
                // the number is colored. For 25 the string has length 8 and the five-character
                // prefix sits at index 0, giving a span from 5 to 7 that covers "25".
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F48008")), leftIndex + "恭喜您获得".length(), pageDesc.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                getBinding().coinsCount.setText(spanString);
            }
        }
        bindTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(view);
                        break;
                    // ACTION_UP and ACTION_CANCEL both restore the zoom and run the action, so a
                    // cancelled gesture also dismisses the dialog and, in noCoins mode, opens
                    // top-up.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(view);
                        // 点击事件执行
                        if ("noCoins".equals(resultType)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TopUpActivity.class);
                            startActivity(intent);
                        }
                        // Runs in every mode, after TopUpActivity has been started when coins were
                        // short.
                        dismiss();
                        break;
                }
                // Returning true consumes every touch event, so the view's own click handling
                // never runs and this switch alone decides what a tap does.
                return true;
            }
        });
    }

    /**
     * Set as the binding's handles object; onClose dismisses the dialog.
     */
    public class CloseHandler {
        public void onClose(View view) {
            dismiss();
        }
    }

}
