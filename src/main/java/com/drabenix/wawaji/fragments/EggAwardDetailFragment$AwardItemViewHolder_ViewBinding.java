/*
 * Wires the prize-grid holder's image and name fields to views found by id inside the given item
 * view, and releases them again on unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailFragment$AwardItemViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailFragment.AwardItemViewHolder target;

  public EggAwardDetailFragment$AwardItemViewHolder_ViewBinding(EggAwardDetailFragment.AwardItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // belongs to a view of another class.
    target.ivEggAward = Utils.findRequiredViewAsType(source, R.id.iv_egg_award, "field 'ivEggAward'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    EggAwardDetailFragment.AwardItemViewHolder target = this.target;
    // A second unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEggAward = null;
    target.tvName = null;
  }
}
