/*
 * Wires each view field of an ExpireFragment list row holder to its view in the row layout by id,
 * and clears those fields again on unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class ExpireFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ExpireFragment.ViewHolder target;

  public ExpireFragment$ViewHolder_ViewBinding(ExpireFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the field from the message string.
    target.rootCard = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'rootCard'", CardView.class);
    target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
    target.deadlineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadlineState'", TextView.class);
    target.appealState = Utils.findRequiredViewAsType(source, R.id.appeal_state, "field 'appealState'", TextView.class);
    target.exchangeState = Utils.findRequiredViewAsType(source, R.id.exchange_state, "field 'exchangeState'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpireFragment.ViewHolder target = this.target;
    // A second call fails fast instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even if the holder object stays
    // reachable.
    target.rootCard = null;
    target.dollImage = null;
    target.dollName = null;
    target.awardText = null;
    target.deadlineState = null;
    target.appealState = null;
    target.exchangeState = null;
    target.go = null;
  }
}
