/*
 * Connects nine views of RoomFragmentSuggested's layout to its fields and clears them on unbind.
 * The constructor must run against the fragment's root view before those fields are read. unbind
 * may be called only once, since the first call clears the target.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class RoomFragmentSuggested_ViewBinding implements Unbinder {
  private RoomFragmentSuggested target;

  public RoomFragmentSuggested_ViewBinding(RoomFragmentSuggested target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another class, so the
    // layout needs all nine ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_refrush = Utils.findRequiredViewAsType(source, R.id.ll_refrush, "field 'll_refrush'", LinearLayout.class);
    target.nsv_parent = Utils.findRequiredViewAsType(source, R.id.nsv_parent, "field 'nsv_parent'", NestedScrollView.class);
    target.award_synthetize = Utils.findRequiredViewAsType(source, R.id.award_synthetize, "field 'award_synthetize'", LinearLayout.class);
    target.layout_diamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layout_diamond'", LinearLayout.class);
    target.lipstick = Utils.findRequiredViewAsType(source, R.id.lipstick, "field 'lipstick'", LinearLayout.class);
    target.invite_award = Utils.findRequiredViewAsType(source, R.id.invite_award, "field 'invite_award'", LinearLayout.class);
    target.dailysign = Utils.findRequiredViewAsType(source, R.id.dailysign, "field 'dailysign'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomFragmentSuggested target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to its views after unbinding.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_refrush = null;
    target.nsv_parent = null;
    target.award_synthetize = null;
    target.layout_diamond = null;
    target.lipstick = null;
    target.invite_award = null;
    target.dailysign = null;
  }
}
