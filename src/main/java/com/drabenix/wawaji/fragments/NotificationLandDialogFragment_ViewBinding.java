/*
 * Connects the landscape notification dialog's layout to its fields and click methods. The
 * constructor finds each required view, assigns title, desc, update and layoutBg, and routes
 * debounced taps on update and iv_close to onConfirm and onViewClicked. unbind clears those fields
 * and listeners and throws if called twice.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationLandDialogFragment_ViewBinding implements Unbinder {
  private NotificationLandDialogFragment target;

  /**
   * Held only so unbind can remove the listeners it installed.
   */
  private View viewUpdate;

  private View viewClose;

  public NotificationLandDialogFragment_ViewBinding(final NotificationLandDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Missing or wrongly typed views throw at bind time, with the quoted field name in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.desc, "field 'desc'", TextView.class);
    // One lookup covers both the update field and its onConfirm listener.
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.update, "field 'update' and method 'onConfirm'");
    target.update = Utils.castView(view, com.drabenix.zww.R.id.update, "field 'update'", TextView.class);
    viewUpdate = view;
    // Debouncing collapses rapid repeat taps into one call.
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
    NotificationLandDialogFragment target = this.target;
    // Guards against double unbinding; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.update = null;
    target.layoutBg = null;

    // Clearing listeners drops the views' references to the fragment.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
