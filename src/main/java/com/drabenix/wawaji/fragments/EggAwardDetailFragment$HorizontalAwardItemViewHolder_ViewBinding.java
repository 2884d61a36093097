/*
 * Wires the horizontal prize holder's image and root fields to views inside the item view and
 * nulls them on unbind; a missing id or a wrong view class throws IllegalStateException naming the
 * field.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailFragment$HorizontalAwardItemViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailFragment.HorizontalAwardItemViewHolder target;

  public EggAwardDetailFragment$HorizontalAwardItemViewHolder_ViewBinding(
      EggAwardDetailFragment.HorizontalAwardItemViewHolder target, View source) {
    this.target = target;

    target.ivEggAward = Utils.findRequiredViewAsType(source, R.id.iv_egg_award, "field 'ivEggAward'", ImageView.class);
    // root is the view whose width HorizontalAwardAdapter sets on each bind; it is found by id,
    // unlike the holder's rootView, which is the itemView itself and carries the click listener.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EggAwardDetailFragment.HorizontalAwardItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEggAward = null;
    target.root = null;
  }
}
