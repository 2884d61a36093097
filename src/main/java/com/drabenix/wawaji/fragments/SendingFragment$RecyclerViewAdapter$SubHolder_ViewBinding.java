/*
 * Wires the three views of one nested goods row into a SubHolder and releases them again. The
 * constructor looks up each view by id in the row layout and fails if one is missing or has the
 * wrong type. The image id comes from a different R class than the other two. unbind may run only
 * once: a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.nodemedia.R;

public class SendingFragment$RecyclerViewAdapter$SubHolder_ViewBinding implements Unbinder {
  private SendingFragment.RecyclerViewAdapter.SubHolder target;

  public SendingFragment$RecyclerViewAdapter$SubHolder_ViewBinding(
      SendingFragment.RecyclerViewAdapter.SubHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.doll_name, "field 'dollName'", TextView.class);
    target.noGoods = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.no_goods, "field 'noGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.RecyclerViewAdapter.SubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.dollName = null;
    target.noGoods = null;
  }
}
