/*
 * Connects the dialog's layout to its fields and click methods. The constructor looks up each
 * required view in source and assigns it to a target field. It attaches debounced listeners that
 * forward confirm and close clicks to the fragment. unbind clears those fields and listeners and
 * may be called only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class TuibiBajiDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TuibiBajiDialogFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewClose;

  public TuibiBajiDialogFragment_ViewBinding(final TuibiBajiDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from source; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to target.confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'vipDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TuibiBajiDialogFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.price = null;
    target.tip = null;
    target.desc = null;
    target.vipDesc = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
