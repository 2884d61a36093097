/*
 * Binds title, invalid, tabs and viewPager into ReceiveDollsActivity. A debounced click on invalid
 * calls showInvalid, and one on back calls back. unbind nulls the fields and removes both
 * listeners. invalid is both a field and a click target, while back is click-only.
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

/**
 * Binds ReceiveDollsActivity. title comes from butterknife.R and every other id from
 * com.drabenix.zww.R.
 */
public class ReceiveDollsActivity_ViewBinding implements Unbinder {
  private ReceiveDollsActivity target;

  private View invalidView;

  private View backView;

  public ReceiveDollsActivity_ViewBinding(final ReceiveDollsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent, so a missing view surfaces at bind time.
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.invalid, "field 'invalid' and method 'showInvalid'");
    target.invalid = view;
    invalidView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap reaches
    // showInvalid only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInvalid();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveDollsActivity target = this.target;
    // A second unbind call fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.invalid = null;
    target.tabs = null;
    target.viewPager = null;

    // Clearing the listeners releases the views' hold on the activity, which the listeners capture
    // through the constructor's final parameter.
    invalidView.setOnClickListener(null);
    invalidView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
