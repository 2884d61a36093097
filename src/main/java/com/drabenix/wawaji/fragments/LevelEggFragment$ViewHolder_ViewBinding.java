/*
 * Binds the eight view fields of one LevelEggFragment list row and releases them again. The
 * constructor looks up each view by its id inside the row view, checks that it has the expected
 * type and stores it on the holder; unbind clears the same fields. Each field must be bound before
 * the holder's views are used, and unbind may run only once per binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LevelEggFragment$ViewHolder_ViewBinding implements Unbinder {
    private LevelEggFragment.ViewHolder target;

    public LevelEggFragment$ViewHolder_ViewBinding(LevelEggFragment.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a row layout that lacks one of these ids fails here when
        // the holder is built, not later when the field is used.
        target.rootCard = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'rootCard'", CardView.class);
        target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
        target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);

        target.deadlineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadlineState'", TextView.class);
        target.appealState = Utils.findRequiredViewAsType(source, R.id.appeal_state, "field 'appealState'", TextView.class);
        target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelEggFragment.ViewHolder target = this.target;
        // Clearing target first means a second unbind call throws instead of running silently
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootCard = null;
        target.dollImage = null;
        target.dollName = null;
        target.checkBox = null;

        target.deadlineState = null;
        target.appealState = null;
        target.awardText = null;
        target.go = null;
    }
}
