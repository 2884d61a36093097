/*
 * Binds the refresh layout and the recycler view of RoomFragment's layout to its fields and sets
 * them back to null on unbind. Binding must happen before onViewCreated uses either field, and a
 * second unbind throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  public RoomFragment_ViewBinding(RoomFragment target, View source) {
    this.target = target;

    // Both ids are required; a missing id or a wrong view class throws here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
