/*
 * Binds a SynthetizeDollsActivity layout by filling the title field from butterknife.R.id.title
 * and routing taps on rule and back to the activity's rule() and back() methods.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SynthetizeDollsActivity_ViewBinding implements Unbinder {
  private SynthetizeDollsActivity target;

  private View ruleView;

  private View backView;

  public SynthetizeDollsActivity_ViewBinding(final SynthetizeDollsActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws at once if any of these ids is missing from the layout, and each click
    // listener is debounced.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.rule, "method 'rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.back, "method 'back'");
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
    SynthetizeDollsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The title field and the listeners are cleared only after the guard passes, so a repeated
    // unbind fails before touching any view.
    target.title = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
