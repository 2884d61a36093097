/*
 * Connects the nine views of a virtual-order card to a SendingFragment.VirtualViewHolder and
 * releases them. The constructor finds each view by id in the card layout and assigns it to the
 * matching field. The image is found through a different R class than the rest. A missing or
 * mistyped view makes the lookup fail. unbind works once: it nulls the stored target before
 * clearing the fields, so a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SendingFragment$VirtualViewHolder_ViewBinding implements Unbinder {
  private SendingFragment.VirtualViewHolder target;

  public SendingFragment$VirtualViewHolder_ViewBinding(SendingFragment.VirtualViewHolder target,
      View source) {
    this.target = target;

    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, cn.nodemedia.R.id.image, "field 'image'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    // statusLayout, status, countDown and urge are bound here even though the fragment's bind step
    // fills only the order number, account, image and doll name.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.urge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'urge'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.VirtualViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.account = null;
    target.image = null;
    target.dollName = null;
    target.orderTime = null;
    target.statusLayout = null;
    target.status = null;
    target.countDown = null;
    target.urge = null;
  }
}
