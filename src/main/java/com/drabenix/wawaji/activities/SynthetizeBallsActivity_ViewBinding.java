/*
 * Connects the rule and back views of a SynthetizeBallsActivity layout to its rule() and back()
 * methods, and undoes that link in unbind.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class SynthetizeBallsActivity_ViewBinding implements Unbinder {
  private SynthetizeBallsActivity target;

  private View ruleView;

  private View backView;

  public SynthetizeBallsActivity_ViewBinding(final SynthetizeBallsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the layout lacks this id, and the
    // listener filters out rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.rule, "method 'rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call is rejected, and clearing the listeners drops their references to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
