/*
 * Binds MainCNActivity to activity_main_cn: the page ViewPager, the bottom navigation, the
 * container and the all-functions label. No click handlers.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.drabenix.wawaji.widget.CustomBottomNavView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Assigns MainCNActivity's vpNavi, bnvCustom, container and tvAllFunc from the views inside
 * source; unbind clears them again.
 */
public class MainCNActivity_ViewBinding implements Unbinder {
  private MainCNActivity target;

  public MainCNActivity_ViewBinding(final MainCNActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.vpNavi = Utils.findRequiredViewAsType(source, R.id.vp_navi, "field 'vpNavi'", ViewPager.class);
    target.bnvCustom = Utils.findRequiredViewAsType(source, R.id.bnv_custom, "field 'bnvCustom'", CustomBottomNavView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvAllFunc = Utils.findRequiredViewAsType(source, R.id.tvAllFunc, "field 'tvAllFunc'", TextView.class);
  }

  @Override
  public void unbind() {
    MainCNActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are nulled; no listeners were set, so none are removed.
    target.vpNavi = null;
    target.bnvCustom = null;
    target.container = null;
    target.tvAllFunc = null;
  }
}
