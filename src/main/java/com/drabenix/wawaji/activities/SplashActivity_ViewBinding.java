/*
 * Wires SplashActivity to its layout. The constructor finds each required view by id and assigns
 * it to the matching field, and the close row both fills layoutClose and calls onSkip through a
 * debouncing listener. unbind works once, nulling the fields and removing that listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so that unbind can remove the close row's listener.
   */
  private View layoutCloseView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.bgAd = Utils.findRequiredViewAsType(source, R.id.bg_ad, "field 'bgAd'", ImageView.class);
    target.logoWawa = Utils.findRequiredViewAsType(source, R.id.logo_wawa, "field 'logoWawa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'layoutClose' and method 'onSkip'");
    target.layoutClose = Utils.castView(view, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    layoutCloseView = view;
    // Debouncing means a quick double tap on the close row calls onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.rootLayout = null;
    target.bgAd = null;
    target.logoWawa = null;
    target.layoutClose = null;

    // Detaching the listener drops the view's reference to the activity through onSkip.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
