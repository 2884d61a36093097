/*
 * Butter Knife binding for the viewer holder: the constructor looks up viewer_portrait in the
 * given view and stores it in `portrait`. unbind clears it, and a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class RoomLiveTuibiFragment$ViewHolder_ViewBinding implements Unbinder {
    private RoomLiveTuibiFragment.ViewHolder target;

    public RoomLiveTuibiFragment$ViewHolder_ViewBinding(RoomLiveTuibiFragment.ViewHolder target, View source) {
        this.target = target;
        target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
    }

    @Override
    public void unbind() {
        RoomLiveTuibiFragment.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first lets a repeated unbind hit the check above instead of touching
        // a released holder.
        this.target = null;
        target.portrait = null;
    }
}
