/*
 * Binds FiveMinWarningDialogFragment's desc text view and sends debounced clicks on the confirm
 * view to its confirm method, passing the clicked view. unbind clears both and throws if called a
 * second time.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class FiveMinWarningDialogFragment_ViewBinding implements Unbinder {
  private FiveMinWarningDialogFragment target;

  /**
   * Held only so unbind can remove the confirm listener.
   */
  private View confirmView;

  public FiveMinWarningDialogFragment_ViewBinding(
      final FiveMinWarningDialogFragment target, View source) {
    this.target = target;

    View view;
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.confirm(view);
      }
    });
  }

  @Override
  public void unbind() {
    FiveMinWarningDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
}
}
