/*
 * ButterKnife binding for the holder: the constructor looks up viewer_portrait in the item view
 * and stores it as portrait, and unbind clears it again.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class SccRoomLiveTuibiFragment$ViewHolder_ViewBinding implements Unbinder {
    private SccRoomLiveTuibiFragment.ViewHolder target;

    public SccRoomLiveTuibiFragment$ViewHolder_ViewBinding(SccRoomLiveTuibiFragment.ViewHolder target, View source) {
        this.target = target;
        // Throws if the view is missing or is not an ImageWithFrameView.
        target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
    }

    @Override
    public void unbind() {
        SccRoomLiveTuibiFragment.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.portrait = null;
        }
    }
}
