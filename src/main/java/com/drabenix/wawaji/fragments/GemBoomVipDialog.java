/*
 * Shows an offer dialog that cannot be cancelled; its confirm button opens TopUpActivity while the
 * dialog itself stays open. onViewCreated binds a CloseHandler into the layout for the close
 * control and disables both outside-touch and back cancelling. It then attaches the confirm touch
 * listener, so the dialog is only dismissed through onCloseClick.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogGemBoomVipUniqueBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.ZoomAnimHelper;
import com.drabenix.zww.R;

public class GemBoomVipDialog extends BaseDialogFragment<DialogGemBoomVipUniqueBinding> {

    public static GemBoomVipDialog newInstance() {
        return new GemBoomVipDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // A press calls zoomOut on the button. A release or a cancel calls zoomIn and launches the
        // top-up screen, so a cancelled gesture also navigates. Returning true consumes every
        // event, so no click listener fires as well.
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
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TopUpActivity.class);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_vip_unique;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandles(new GemBoomVipDialog.CloseHandler());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        setupTouchListener();
    }

    /**
     * This is an inner, non-static class so that onCloseClick can call the enclosing dialog's
     * dismiss.
     */
    public class CloseHandler {
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
