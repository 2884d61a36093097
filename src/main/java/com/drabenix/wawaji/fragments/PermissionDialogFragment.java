package com.drabenix.wawaji.fragments;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.drabenix.zww.R;

/**
 * Explains why the app asks for the recording and storage permissions, then asks for them with
 * request code 123, whose result the calling screen handles.
 */
public class PermissionDialogFragment extends BaseDialogFragment {
    private Activity activity;

    /**
     * inGame is true when a game screen (not the settings) asks.
     */
    public static PermissionDialogFragment newInstance(Activity activity, boolean inGame) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        fragment.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putBoolean("inGame", inGame);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_permission;
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.confirm).setOnClickListener(v -> confirm());
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    void confirm() {
        dismiss();
        Activity target = activity != null ? activity : getActivity();
        if (target != null) {
            ActivityCompat.requestPermissions(target, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }
}
