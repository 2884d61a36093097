/*
 * Binds the fragment's swipe-refresh layout and list view fields by id and nulls them on unbind,
 * following the same pattern as the row holder binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class ExpireFragment_ViewBinding implements Unbinder {
  private ExpireFragment target;

  public ExpireFragment_ViewBinding(ExpireFragment target, View source) {
    this.target = target;

    // Both views are required; a missing or wrongly typed view in the fragment layout throws here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpireFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
