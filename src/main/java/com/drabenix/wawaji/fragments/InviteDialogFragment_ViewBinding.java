/*
 * Connects InviteDialogFragment's three view fields and its two click handlers to the inflated
 * dialog view, keeping the clicked views so unbind() can detach their listeners and clear the
 * fields; a second unbind() throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class InviteDialogFragment_ViewBinding implements Unbinder {
  private InviteDialogFragment target;

  private View confirmView;

  private View closeView;

  public InviteDialogFragment_ViewBinding(final InviteDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the confirm field and its commit() handler, and the description names
    // both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'commit'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap on
    // confirm sends one invite request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    InviteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.code = null;
    target.tvTip = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
