/*
 * Wires the notification dialog's views and click handlers. The constructor looks up each required
 * view in the inflated source, stores it in the fragment's fields, and attaches debounced
 * listeners that forward taps to onConfirm and onViewClicked. unbind undoes all of this and may
 * run only once per binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationDialogFragment_ViewBinding implements Unbinder {
  private NotificationDialogFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View viewUpdate;

  private View viewClose;

  public NotificationDialogFragment_ViewBinding(final NotificationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.desc, "field 'desc'", TextView.class);
    // update is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.update, "field 'update' and method 'onConfirm'");
    target.update = Utils.castView(view, com.drabenix.zww.R.id.update, "field 'update'", TextView.class);
    viewUpdate = view;
    // The debounced listener drops rapid repeat taps, so one double tap does not run onConfirm
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.layoutBg = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.layout_bg, "field 'layoutBg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.update = null;
    target.layoutBg = null;

    // Detaching the listeners removes the views' references back to the fragment through the
    // anonymous classes.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
