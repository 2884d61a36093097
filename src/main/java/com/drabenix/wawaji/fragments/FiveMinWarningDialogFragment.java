package com.drabenix.wawaji.fragments;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.zww.R;

/**
 * Tells an under-18 user that five minutes of play time are left. The main screen shows it through
 * the platform fragment manager; confirm only closes it.
 */
public class FiveMinWarningDialogFragment extends DialogFragment {
    @BindView(R.id.desc)
    TextView desc;

    public static FiveMinWarningDialogFragment newInstance() {
        return new FiveMinWarningDialogFragment();
    }

    @OnClick(R.id.confirm)
    public void confirm(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_five_time_warning, container, false);
        ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
