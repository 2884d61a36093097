/*
 * Shows a notice after leaving baji, built from a time value and a timeout flag passed as
 * arguments. onCreateView binds the views, makes the window background transparent, drops the
 * title and fills the texts through initView. Both buttons only close the dialog.
 */
package com.drabenix.wawaji.fragments;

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
 * 退出霸机弹窗
 */
public class TuibiBajiExitDialogFragment extends BaseDialogFragment {

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.desc)
    TextView desc;

    /**
     * time is shown as a count of minutes in the tip text.
     */
    public static TuibiBajiExitDialogFragment newInstance(int time, boolean isTimeout) {
        Bundle args = new Bundle();
        args.putInt("time", time);
        args.putBoolean("timeout", isTimeout);
        TuibiBajiExitDialogFragment fragment = new TuibiBajiExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.confirm)
    void confirm() {
        dismiss();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without a default, a missing key reads as 0 and a missing flag as false.
            int time = getArguments().getInt("time");
            tip.setText("共计保护" + time + "分钟");
            boolean isTimeout = getArguments().getBoolean("timeout");
            // Only the non-timeout case replaces desc; on timeout the layout's own text stays.
            if (!isTimeout) {
                desc.setText("余额不足，已退出霸机");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tuibi_baji_exit, container, false);
        // Binding comes before initView because initView writes to tip and desc.
        ButterKnife.bind(this, v);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        return v;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
