/*
 * Attaches the fragment's swipe-refresh layout and order list, each found by id in its root view,
 * and detaches them in unbind. A lookup fails if a view is missing or has another type. unbind
 * clears both fields and may run only once; a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SendingFragment_ViewBinding implements Unbinder {
  private SendingFragment target;

  public SendingFragment_ViewBinding(SendingFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
