/*
 * Fills the seven view fields of a ProfileActivity.CatchListViewHolder from one item view, and can
 * clear them again. The constructor finds each view by id and casts it to the field's type. A
 * missing view or one of the wrong type makes Utils throw an exception that names the field.
 * unbind() clears the fields and may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class ProfileActivity$CatchListViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder stays here until unbind(). It is null afterwards, and that null is what the guard
     * in unbind() checks.
     */
    private ProfileActivity.CatchListViewHolder target;

    public ProfileActivity$CatchListViewHolder_ViewBinding(ProfileActivity.CatchListViewHolder holder, View view) {
        this.target = holder;
        // Every lookup is required, so the item layout must contain all seven ids with these view
        // types.
        holder.relativeLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'relativeLayout'", RelativeLayout.class);
        holder.imageView = Utils.findRequiredViewAsType(view, R.id.portrait_circle_image, "field 'imageView'", ImageWithFrameView.class);
        holder.portraitImage = Utils.findRequiredViewAsType(view, R.id.portrait_round_image, "field 'portraitImage'", ImageView.class);
        holder.userName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'userName'", TextView.class);
        holder.timeAgo = Utils.findRequiredViewAsType(view, R.id.time_ago, "field 'timeAgo'", TextView.class);
        holder.play = Utils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView.class);
        holder.tvWins = Utils.findRequiredViewAsType(view, R.id.tv_wins, "field 'tvWins'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileActivity.CatchListViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The holder is cleared before its fields, so a second unbind() throws
        // IllegalStateException instead of clearing again.
        this.target = null;

        holder.relativeLayout = null;
        holder.imageView = null;
        holder.portraitImage = null;
        holder.userName = null;
        holder.timeAgo = null;
        holder.play = null;
        holder.tvWins = null;
    }
}
