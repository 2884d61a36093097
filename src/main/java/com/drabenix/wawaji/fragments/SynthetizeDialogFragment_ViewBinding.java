/*
 * Uses ButterKnife to bind the dialog's layouts and buttons and route taps on cancel and confirm
 * to the dialog's cancel() and confirm() methods. The button views are kept in fields so that
 * unbind can remove their listeners.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SynthetizeDialogFragment_ViewBinding implements Unbinder {
  private SynthetizeDialogFragment target;

  private View cancelView;
  private View confirmView;

  public SynthetizeDialogFragment_ViewBinding(final SynthetizeDialogFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", LinearLayout.class);

    View cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(cancel, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = cancel;

    // The debouncing listener drops rapid repeat taps, so one burst of taps calls cancel() once.
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.cancel();
      }
    });

    View confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(confirm, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = confirm;

    // Same debouncing for confirm, which stops a double tap from posting the event twice.
    confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SynthetizeDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.desc = null;
    target.cancel = null;
    target.confirm = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // alive.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
