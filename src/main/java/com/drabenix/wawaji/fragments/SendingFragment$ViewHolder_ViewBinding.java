/*
 * Connects the eight views of a shipped-order card to a SendingFragment.ViewHolder and disconnects
 * them. The constructor finds each view by id in the inflated item layout and assigns it to the
 * matching holder field. ButterKnife's lookup fails if an id is absent or its view has another
 * type. unbind works only once: it nulls the saved target first, so a repeat call throws, and then
 * clears every field it set so the holder keeps no view references.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SendingFragment$ViewHolder_ViewBinding implements Unbinder {
  private SendingFragment.ViewHolder target;

  public SendingFragment$ViewHolder_ViewBinding(SendingFragment.ViewHolder target, View source) {
    this.target = target;

    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    // The nested goods list is bound here as a plain RecyclerView; the ViewHolder constructor
    // gives it a layout manager only after this binding has run.
    target.dollRecycler = Utils.findRequiredViewAsType(source, R.id.doll_recycler, "field 'dollRecycler'", RecyclerView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.urge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'urge'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.dollRecycler = null;
    target.receiver = null;
    target.phoneNum = null;
    target.address = null;
    target.status = null;
    target.countDown = null;
    target.urge = null;
  }
}
