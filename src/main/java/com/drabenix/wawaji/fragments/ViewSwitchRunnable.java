/*
 * Runnable posted by the tutorial listener that shows the second tutorial image and hides the
 * first, working on the dialog's binding through the listener's outer reference.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

/**
 * Swaps the first tutorial image for the second one.
 */
class ViewSwitchRunnable implements Runnable {

    final TwoClawDescDialog.TwoClawTutorialListener listener;

    ViewSwitchRunnable(TwoClawDescDialog.TwoClawTutorialListener twoClawTutorialListener) {
        listener = twoClawTutorialListener;
    }

    @Override
    public void run() {
        // The swap happens only when both image views are present in the binding; otherwise
        // nothing changes.
        if (listener.outer.getBinding().ivDesc2 != null && listener.outer.getBinding().ivDesc != null) {
            listener.outer.getBinding().ivDesc2.setVisibility(View.VISIBLE);
            listener.outer.getBinding().ivDesc.setVisibility(View.GONE);
        }
    }
}
