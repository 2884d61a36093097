/*
 * Binds title, tabs and viewPager into ReceiveLipstickActivity and attaches a debounced listener
 * to back that calls back. unbind nulls the three fields and removes that listener. As in the
 * other bindings, the title id comes from butterknife.R and the rest from com.drabenix.zww.R.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ReceiveLipstickActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws IllegalStateException.
   */
  private ReceiveLipstickActivity target;

  private View backView;

  public ReceiveLipstickActivity_ViewBinding(final ReceiveLipstickActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.back, "method 'back'");
    backView = view;
    // The anonymous listener holds the activity through the final target parameter until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveLipstickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabs = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
