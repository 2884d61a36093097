/*
 * Binds this dialog's three views and two click handlers. The constructor finds each required view
 * in source, stores confirm, tip and desc on the fragment, and attaches debounced listeners that
 * call confirm and onViewClicked. unbind nulls those fields and detaches the listeners exactly
 * once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class TuibiBajiExitDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as released.
   */
  private TuibiBajiExitDialogFragment target;

  private View viewConfirm;

  private View viewClose;

  public TuibiBajiExitDialogFragment_ViewBinding(final TuibiBajiExitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The confirm view serves as both a field and a click target, so it is cast and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The close view is not stored on the fragment; it is kept here only so its listener can be
    // removed.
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
    TuibiBajiExitDialogFragment target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.tip = null;
    target.desc = null;

    // Detaching the listeners releases the references to target held by the views.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
