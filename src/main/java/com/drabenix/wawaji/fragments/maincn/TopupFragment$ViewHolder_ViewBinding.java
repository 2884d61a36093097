/*
 * Binds the row views of one top-up list item to the matching fields of the fragment's ViewHolder,
 * and later clears them. The constructor looks up each view by id in the item view, and unbind()
 * sets the same fields back to null. The holder's ButterKnife.bind call creates this binding.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class TopupFragment$ViewHolder_ViewBinding implements Unbinder {
  private TopupFragment.ViewHolder target;

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has a
   * different type, so the item layout must contain all six ids.
   */
  public TopupFragment$ViewHolder_ViewBinding(TopupFragment.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", ConstraintLayout.class);
    target.coinsNum = Utils.findRequiredViewAsType(source, R.id.coins_num, "field 'coinsNum'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    TopupFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.itemLayout = null;
    target.coinsNum = null;
    target.vip = null;
    target.price = null;
    target.tvTag = null;
    target.desc = null;
  }
}
