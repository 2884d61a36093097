/*
 * Shows a fixed timeout notice that only its confirm button can close. initView, reached through
 * the base dialog class, turns off outside-touch cancelling and drops the title bar. It then
 * installs a touch listener that shrinks the button on press, and restores the button and closes
 * the dialog on release.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.wawaji.databinding.DialogGemBoomTimeOutBinding;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GemBoomTimeOutDialog extends BaseDialogFragment<DialogGemBoomTimeOutBinding> {
    public static GemBoomTimeOutDialog newInstance() {
        return new GemBoomTimeOutDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_time_out;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void initView() {
        super.initView();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The listener returns true for every event, so it consumes the whole gesture and no click
        // listener can fire. A cancelled gesture closes the dialog just as a normal release does.
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

}
