/*
 * Shows a timeout notice that only its confirm button can close. initView turns off outside-touch
 * cancelling, binds a CloseHandler into the layout and removes the title bar. It then installs a
 * touch listener that shrinks the button on press, and restores it and dismisses on release or
 * cancel.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.wawaji.databinding.DialogGoldCoinTimeOutBinding;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GoldCoinTimeOutDialog extends BaseDialogFragment<DialogGoldCoinTimeOutBinding> {
    public static GoldCoinTimeOutDialog newInstance() {
        return new GoldCoinTimeOutDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_time_out;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void initView() {
        super.initView();
        getDialog().setCanceledOnTouchOutside(false);
        getBinding().setHandler(new CloseHandler());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes every touch event, so a cancelled gesture dismisses the dialog
        // just like a normal release.
        getBinding().confirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ZoomAnimHelper.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ZoomAnimHelper.zoomIn(v);
                        dismiss();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    /**
     * Bound as the layout's handler, but it declares no methods.
     */
    public class CloseHandler {
    }
}
