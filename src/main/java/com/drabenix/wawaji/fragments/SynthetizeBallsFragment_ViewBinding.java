/*
 * Uses ButterKnife to bind the pager and tab strip of SynthetizeBallsFragment from its inflated
 * layout, and clears them again on unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.zww.R;

public class SynthetizeBallsFragment_ViewBinding implements Unbinder {
  private SynthetizeBallsFragment target;

  public SynthetizeBallsFragment_ViewBinding(SynthetizeBallsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it has another type, so a layout change fails here
    // instead of leaving a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SynthetizeBallsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
