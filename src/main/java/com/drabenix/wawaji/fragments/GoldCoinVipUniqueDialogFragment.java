/*
 * VIP-only dialog that outside touches and the back key cannot cancel. Its confirm button zooms
 * out on press and, on release or cancel, zooms back and opens TopUpActivity without dismissing.
 * That leaves GoldCoinVipCloseHandler.onClose as the shown way to close it. newInstance sets no
 * arguments.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.wawaji.databinding.DialogGoldCoinVipUniqueBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GoldCoinVipUniqueDialogFragment extends BaseDialogFragment<DialogGoldCoinVipUniqueBinding> {

    public static GoldCoinVipUniqueDialogFragment newInstance() {
        GoldCoinVipUniqueDialogFragment fragment = new GoldCoinVipUniqueDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_vip_unique;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandles(new GoldCoinVipCloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        // Set on the Dialog itself, after super.onViewCreated has run.
        getDialog().setCancelable(false);
        bindTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every event is consumed by the return below, so this switch alone decides what a
                // tap on confirm does.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(view);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(view);
                        // 点击事件执行
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TopUpActivity.class);
                            startActivity(intent);
                        // The dialog is not dismissed here, and an ACTION_CANCEL also starts
                        // TopUpActivity.
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Passed to the binding through setHandles; onClose is this dialog's dismiss path.
     */
    public class GoldCoinVipCloseHandler {
        public void onClose(View view) {
            dismiss();
        }
    }
}
