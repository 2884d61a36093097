package com.drabenix.wawaji.fragments;

import com.drabenix.zww.R;

/**
 * The missed-catch result of the landscape two-claw room: the portrait room's result dialog in the
 * landscape layout.
 */
public class FailedResultLandDialogFragment extends FailedResultDialogFragment {

    public static FailedResultLandDialogFragment newInstance(boolean hasGoal) {
        return withGoal(new FailedResultLandDialogFragment(), hasGoal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_failed_result_land;
    }
}
