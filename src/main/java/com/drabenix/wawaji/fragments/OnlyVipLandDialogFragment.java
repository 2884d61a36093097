package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.zww.R;

/**
 * Tells the player that this machine is for VIP players only, in the landscape two-claw room. The charge button opens
 * the top-up screen, where the player can become VIP; close just dismisses.
 */
public class OnlyVipLandDialogFragment extends BaseDialogFragment {
    ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_only_vip_land, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void close() {
        dismiss();
    }

    void toDoll() {
        startActivity(new Intent(getContext(), TopUpActivity.class));
        dismiss();
    }
}
