/*
 * Butter Knife binder for VoucherListActivity. The constructor finds the view pager and the tab
 * layout and wires the back view to back() with a debouncing listener. unbind clears the two
 * fields and the listener, and throws on a second call.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.zww.R;

public class VoucherListActivity_ViewBinding implements Unbinder {

  private VoucherListActivity target;
  /**
   * The back view has no field on the target. It is kept only so unbind can detach its listener.
   */
  private View backView;

  public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'back'");

    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.viewPager = null;
      target.tabs = null;
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
