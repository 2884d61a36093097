/*
 * Connects MostTimeDialogFragment to its layout. The confirm view becomes the confirm field and
 * also calls confirm(View) with the clicked view, desc is looked up by id, and unbind clears the
 * fields and the listener.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class MostTimeDialogFragment_ViewBinding implements Unbinder {
  private MostTimeDialogFragment target;

  /**
   * Kept so unbind can remove the confirm listener.
   */
  private View view2131296613;

  public MostTimeDialogFragment_ViewBinding(final MostTimeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MostTimeDialogFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.desc = null;

    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
