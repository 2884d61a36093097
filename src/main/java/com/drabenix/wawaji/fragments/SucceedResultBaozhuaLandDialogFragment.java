/*
 * Shows a landscape result dialog with the prize image, a button that opens the doll-receiving
 * screen and a close button. ButterKnife binds the views in onCreateView, which also makes the
 * window transparent, title-less and immersive and loads the image from the "imgUrl" argument.
 * onStart takes a ShareListener from the hosting RoomActivity's current fragment. After that,
 * every dismiss or cancel reports giveUp to that listener.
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
import com.drabenix.wawaji.activities.ReceiveDollsActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;
import com.drabenix.zww.R;

public class SucceedResultBaozhuaLandDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.wawa_image)
    ImageView waImage;
    @BindView(R.id.layout_bg)
    RoundCornerConstraintLayout layoutBg;

    /**
     * Assigned only in onStart, and only when the host is a RoomActivity.
     */
    RoomActivity roomActivity;
    /**
     * Stays null until onStart finds a ShareListener fragment, so each call on it is guarded.
     */
    ShareListener listener;

    public SucceedResultBaozhuaLandDialogFragment() {
    }

    @OnClick(R.id.get_doll)
    void toDoll() {
        // Opens the receive screen first; the dismiss() that follows also sends giveUp to any
        // listener.
        ReceiveDollsActivity.start(getActivity());
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void close() {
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
        // Back press or outside touch arrives here rather than through dismiss(), so giveUp is
        // reported again on this path.
        if(listener != null)
            listener.giveUp();
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_succeed_result_new_baozhua_land, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // immersive fullscreen, hide navigation and status bars
        getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
        DensityUtils.setRoundCorner(layoutBg, DensityUtils.dp2px(getActivity(), 10.0F));
        // The caller must supply an arguments bundle with an "imgUrl" entry. Glide.with(this) ties
        // the load to this fragment's lifecycle.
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
        // With any other host, listener stays null and the buttons only dismiss.
        if(getActivity() instanceof RoomActivity) {
            roomActivity = ((RoomActivity)getActivity());
            if(roomActivity == null) {
                dismiss();
                return;
            }
            try {
                // The cast runs only after the instanceof check passes; otherwise listener keeps
                // its previous value.
                if(roomActivity.currentFragment instanceof ShareListener) {
                    listener = (ShareListener) roomActivity.currentFragment;
                }
            }catch (Exception e) {}
        }
    }
}
