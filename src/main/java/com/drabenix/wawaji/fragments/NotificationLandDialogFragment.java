/*
 * Landscape twin of the notification dialog: it asks the user to enable notifications (type 0) or
 * turn sound on (type 1), using the landscape layout. onCreateView binds the views, makes the
 * window transparent and untitled, reads the "TYPE" argument and then calls initView, which
 * depends on that type. Confirm runs the type's action and dismisses the dialog; the close icon
 * only dismisses it.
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

public class NotificationLandDialogFragment extends BaseDialogFragment {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.layout_bg)
    ConstraintLayout layoutBg;
    /**
     * Defaults to 0, the notification prompt; any value other than 0 or 1 makes confirm do
     * nothing.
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
        // Type 0 sends the user to the system notification settings with a hint toast; type 1
        // turns mute off in preferences.
        switch (type) {
            case 0:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.go_setting_to_enable_notification));
                NotificationSettingsUtils.openNotificationSettings(getActivity());
                break;
            case 1:
                AppPrefs.setMute(false);
                ToastUtils.show(WaApplication.getInstance().getString(R.string.success_open_sound));
                break;
            // An unknown type returns before dismiss(), so the dialog stays up.
            default:
                return;
        }

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notifications_land, container, false);
        ButterKnife.bind(this, view);

        // The window is null-checked before styling; outside touches are then set not to cancel
        // the dialog.
        if (getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // A missing "TYPE" key reads as 0.
        if (getArguments() != null){
            type = getArguments().getInt("TYPE");
        }
        // Runs after bind and after the type is known, since it writes to the bound views.
        initView();
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
