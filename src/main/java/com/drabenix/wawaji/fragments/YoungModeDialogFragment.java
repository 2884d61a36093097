/*
 * Shows a notice dialog with two actions: one only closes it, the other closes it and opens
 * YoungModeActivity. Every dismissal, including both actions, ends in onDismiss, which forwards to
 * the optional DismissListener.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.activities.YoungModeActivity;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.zww.R;

public class YoungModeDialogFragment extends BaseDialogFragment {

    public static YoungModeDialogFragment newInstance(){
        return new YoungModeDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_young_mode, container, false);
        ButterKnife.bind(this, view);
        //点击外部不消失
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A tap outside the dialog does not close it, and its window background is transparent.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        hideSystemUi();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog is dismissed, not only the button. The listener is told
        // after the base class has handled the dismissal.
        LogUtils.debug(new Object[]{"点击我知道了"});
        super.onDismiss(dialog);
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    /**
     * Optional, and null means no callback is made. Only one listener is held, so setting a new
     * one replaces the old one.
     */
    private DismissListener dismissListener = null;
    public void setOnDismissListener(DismissListener listener){
        this.dismissListener = listener;
    }

    @OnClick(R.id.btn_know)
    public void onKnow(){
        dismiss();
    }
    @OnClick(R.id.ll_goto_young)
    public void onGotoYoung(){
        // The dialog is dismissed first, and then the activity is started from the host activity.
        dismiss();
        YoungModeActivity.start(getActivity());
    }
    public interface DismissListener  {
        void onDismiss();
    }
}
