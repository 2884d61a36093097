/*
 * Fills one viewer row's holder with its portrait and VIP mark views when constructed and clears
 * them on unbind, which may run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

/** Binds the portrait and VIP mark of one viewer row to a RoomLiveFullScreenFragment.ViewHolder. */
public class RoomLiveFullScreenFragment$ViewHolder_ViewBinding implements Unbinder {
    private RoomLiveFullScreenFragment.ViewHolder target;

    public RoomLiveFullScreenFragment$ViewHolder_ViewBinding(RoomLiveFullScreenFragment.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row layout lacks the id or holds a view of another type.
        target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before the holder's fields are cleared, so a
        // second unbind throws at the check.
        RoomLiveFullScreenFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.portrait = null;
        target.vipMark = null;
    }
}
