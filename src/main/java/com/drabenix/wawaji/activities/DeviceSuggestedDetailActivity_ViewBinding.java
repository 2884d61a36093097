/*
 * Binds DeviceSuggestedDetailActivity to its layout. The constructor fills three fields with their
 * views, looked up by id and type-checked, and makes the back view call the activity's show method
 * on click. unbind nulls those fields and detaches that listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class DeviceSuggestedDetailActivity_ViewBinding implements Unbinder {
  private DeviceSuggestedDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  public DeviceSuggestedDetailActivity_ViewBinding(final DeviceSuggestedDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rv_room = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rv_room'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'show'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSuggestedDetailActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_room = null;
    target.tv_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
