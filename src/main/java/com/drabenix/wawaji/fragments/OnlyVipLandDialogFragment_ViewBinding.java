package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class OnlyVipLandDialogFragment_ViewBinding implements Unbinder {
  private OnlyVipLandDialogFragment target;

  private View viewClose;

  private View viewGoCharge;

  public OnlyVipLandDialogFragment_ViewBinding(final OnlyVipLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The same view serves the ivClose field and its close() handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // No field is bound for go_charge; the view is remembered only to detach its listener later.
    view = Utils.findRequiredView(source, R.id.go_charge, "method 'toDoll'");
    viewGoCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDoll();
      }
    });
  }

  @Override
  public void unbind() {
    OnlyVipLandDialogFragment target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGoCharge.setOnClickListener(null);
    viewGoCharge = null;
  }
}
