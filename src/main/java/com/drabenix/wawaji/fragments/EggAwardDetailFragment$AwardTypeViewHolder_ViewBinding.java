/*
 * Wires the egg-type row holder's nested list, name, count, egg image and root layout fields to
 * views inside the row, and nulls all five on unbind. The holder's constructor reaches this
 * through ButterKnife.bind, so the fields are set before AwardTypeAdapter binds any data.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailFragment$AwardTypeViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailFragment.AwardTypeViewHolder target;

  public EggAwardDetailFragment$AwardTypeViewHolder_ViewBinding(
      EggAwardDetailFragment.AwardTypeViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the field, so
    // a broken row layout fails as soon as the holder is created.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.img_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEggName = Utils.findRequiredViewAsType(source, R.id.tv_egg_name, "field 'tvEggName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.ivEgg = Utils.findRequiredViewAsType(source, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EggAwardDetailFragment.AwardTypeViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEggName = null;
    target.tvCount = null;
    target.ivEgg = null;
    target.rootLayout = null;
  }
}
