/*
 * Wires a RecentClawedViewHolder's five view fields to children of its row view, and later clears
 * them. The constructor looks up each view by id and type, and it fails if a view is missing or
 * has the wrong class. unbind nulls the fields and the stored target so the row views can be
 * released.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class LipstickAwardFragment$RecentClawedViewHolder_ViewBinding implements Unbinder {
    private LipstickAwardFragment.RecentClawedViewHolder target;

    /**
     * Runs from ButterKnife.bind in the holder's constructor, so all five fields are set before
     * that constructor hides imageView and play.
     */
    public LipstickAwardFragment$RecentClawedViewHolder_ViewBinding(LipstickAwardFragment.RecentClawedViewHolder recentClawedViewHolder, View view) {
        this.target = recentClawedViewHolder;
        recentClawedViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.portrait_round_image, "field 'imageView'", ImageView.class);
        recentClawedViewHolder.portraitImage = Utils.findRequiredViewAsType(view, R.id.portrait_circle_image, "field 'portraitImage'", ImageWithFrameView.class);
        recentClawedViewHolder.userName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'userName'", TextView.class);
        recentClawedViewHolder.timeAgo = Utils.findRequiredViewAsType(view, R.id.time_ago, "field 'timeAgo'", TextView.class);
        recentClawedViewHolder.play = Utils.findRequiredViewAsType(view, R.id.play, "field 'play'", ImageView.class);
    }

    @Override
    public void unbind() {
        LipstickAwardFragment.RecentClawedViewHolder recentClawedViewHolder = this.target;
        if (recentClawedViewHolder != null) {
            this.target = null;
            recentClawedViewHolder.imageView = null;
            recentClawedViewHolder.portraitImage = null;
            recentClawedViewHolder.userName = null;
            recentClawedViewHolder.timeAgo = null;
            recentClawedViewHolder.play = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind of the same
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
