/*
 * Binds the portrait and VIP-mark views of one RoomLiveTwoClawFragment.ViewHolder from its item
 * view. unbind clears both fields once and throws if called again.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;

public class RoomLiveTwoClawFragment$ViewHolder_ViewBinding implements Unbinder {
    private RoomLiveTwoClawFragment.ViewHolder target;

    /**
     * Throws through Utils if the item view lacks viewer_portrait or vip_mark, or if either has an
     * incompatible type.
     */
    public RoomLiveTwoClawFragment$ViewHolder_ViewBinding(RoomLiveTwoClawFragment.ViewHolder target, View source) {
        this.target = target;

        target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", CircleImageView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        RoomLiveTwoClawFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails at the check above.
        this.target = null;

        target.portrait = null;
        target.vipMark = null;
    }
}
