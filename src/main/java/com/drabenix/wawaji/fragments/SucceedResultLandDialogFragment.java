/*
 * Shows a landscape result dialog with the prize image, a close button and three share buttons,
 * using the land layout. A share button first calls the matching ShareListener method, then
 * dismisses, which adds giveUp. The dialog window is made transparent, title-less and immersive in
 * onCreateView, and the image comes from the "imgUrl" argument. onStart looks up the listener on
 * the hosting RoomActivity's current fragment; until then, taps only close the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;
import com.drabenix.zww.R;

public class SucceedResultLandDialogFragment extends BaseDialogFragment {

    @BindView(R.id.wawa_image)
    ImageView waImage;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_bg)
    RoundCornerConstraintLayout layoutBg;

    /**
     * Assigned in onStart, and only when the host is a RoomActivity.
     */
    RoomActivity roomActivity;
    /**
     * Remains null for other hosts or before onStart, so every use checks it first.
     */
    ShareListener listener;

    public SucceedResultLandDialogFragment() {
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Goes through the dismiss override, which notifies giveUp before closing.
        dismiss();
    }

    @Override
    public void dismiss() {
        if(listener != null)
            listener.giveUp();
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel path does not pass through dismiss(), so giveUp is called here as well.
        if(listener != null)
            listener.giveUp();
        super.onCancel(dialog);
    }

    @OnClick(R.id.share_wechat)
    void shareFriend() {
        // The listener gets shareFriend first, then giveUp from the dismiss() call that follows.
        if(listener != null)
            listener.shareFriend();
        dismiss();
    }

    @OnClick(R.id.share_weibo)
    void shareWeibo() {
        // Forwards shareWeibo, then dismisses with the same giveUp notification.
        if(listener != null)
            listener.shareWeibo();
        dismiss();
    }

    @OnClick(R.id.share_friends)
    void shareCircle() {
        // Wired to the share_friends view, but the listener method invoked is shareCircle.
        if(listener != null)
            listener.shareCircle();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_succeed_result_new_land, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // immersive fullscreen, hide navigation and status bars
        getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
        // Rounds the background with a 10 dp radius, converted to pixels for the activity's
        // density.
        DensityUtils.setRoundCorner(layoutBg, DensityUtils.dp2px(getActivity(), 10.0F));
        // Requires arguments with an "imgUrl" entry; a null bundle throws before the load starts.
        Glide.with(this).load(getArguments().getString("imgUrl")).into(waImage);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a RoomActivity host can supply a listener; any other host leaves every button as a
        // plain dismiss.
        if (getActivity() != null && getActivity() instanceof RoomActivity) {
            roomActivity = ((RoomActivity)getActivity());
            if(roomActivity == null) {
                dismiss();
                return;
            }
            try {
                // The cast is reached only when the instanceof test succeeds; otherwise listener
                // is left as it was.
                if(roomActivity.currentFragment instanceof ShareListener) {
                    listener = (ShareListener) roomActivity.currentFragment;
                }
            }catch (Exception e) {}
        }
    }

}
