package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.CloseActivityEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asked when the user backs out of a post being written: cancel keeps editing, give up closes the
 * editing screen through a CloseActivityEvent.
 */
public class CancelEditDialogFragment extends BaseDialogFragment {

    public static CancelEditDialogFragment newInstance() {
        return new CancelEditDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_edit;
    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    void cancel() {
        dismiss();
    }

    void giveup() {
        dismiss();
        EventBus.getDefault().post(new CloseActivityEvent());
    }
}
