/*
 * Binds the views of one doll row in LevelDollFragment's list onto its ViewHolder fields, and
 * clears them again. The constructor fills every field from the row's root view, and unbind nulls
 * the same eight fields.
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

public class LevelDollFragment$ViewHolder_ViewBinding implements Unbinder {
  private LevelDollFragment.ViewHolder target;

  /**
   * Each lookup throws if the layout lacks that id or the view has another type, so a layout
   * change breaks rows at once. The quoted field names appear in that error message.
   */
  public LevelDollFragment$ViewHolder_ViewBinding(LevelDollFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.rootCard = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'rootCard'", CardView.class);
    target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    // The checkbox id comes from the cn.nodemedia R class, not the app's, matching the @BindView
    // on ViewHolder.checkBox.
    target.checkBox = Utils.findRequiredViewAsType(source, cn.nodemedia.R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.deadlineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadlineState'", TextView.class);
    target.appealState = Utils.findRequiredViewAsType(source, R.id.appeal_state, "field 'appealState'", TextView.class);
    target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
  }

  @Override
  public void unbind() {
    LevelDollFragment.ViewHolder target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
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
