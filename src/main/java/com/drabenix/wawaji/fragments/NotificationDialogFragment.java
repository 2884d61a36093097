/*
 * Shows a dialog that asks the user either to enable notifications (type 0) or to turn sound on
 * (type 1). onCreateView inflates and binds the layout, makes the dialog window transparent and
 * untitled, reads the "TYPE" argument and only then calls initView, because initView restyles the
 * bound views by type. The confirm button runs the action for the current type and dismisses the
 * dialog; the close icon only dismisses it.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.NotificationSettingsUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.zww.R;

public class NotificationDialogFragment extends BaseDialogFragment {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.layout_bg)
    ConstraintLayout layoutBg;
    /**
     * Stays 0, the notification prompt, when no arguments are given; values other than 0 or 1
     * leave the confirm button with no effect.
     */
    private int type = 0;

    @Override
    protected void initView() {
        // type 1 asks the user to turn the sound on
        if (type == 1) {
            hideSystemUi();
            layoutBg.setBackgroundResource(R.drawable.thumb_turnsound);
            title.setText(R.string.turn_on_sound);
            desc.setText(R.string.turn_on_sound_to_better_exp);
        }
    }

    @OnClick(R.id.update)
    void onConfirm() {
        // Type 0 toasts a hint and opens the system notification settings for the host activity;
        // type 1 clears the mute preference and confirms with a toast.
        switch (type) {
            case 0:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.go_setting_to_enable_notification));
                NotificationSettingsUtils.openNotificationSettings(getActivity());
                break;
            case 1:
                AppPrefs.setMute(false);
                ToastUtils.show(WaApplication.getInstance().getString(R.string.success_open_sound));
                break;
            // Returning here skips dismiss(), so an unknown type keeps the dialog open.
            default:
                return;
        }

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notifications, container, false);
        ButterKnife.bind(this, view);

        // The transparent window background lets the layout's own background show; outside taps
        // are also blocked from closing the dialog.
        if (getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // A bundle without "TYPE" reads as 0, the same as having no arguments.
        if (getArguments() != null){
            type = getArguments().getInt("TYPE");
        }
        // Must follow ButterKnife.bind and the type read, since initView touches layoutBg, title
        // and desc.
        initView();
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
