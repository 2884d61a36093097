/*
 * Connects ChooseLipstickDialogFragment's annotated fields to views in the inflated layout and
 * routes clicks on the confirm view to its confirm method; unbind reverses this. The findRequired
 * lookups throw if an id is missing or the view has the wrong type. The click listener is a
 * debouncing one, so rapid repeated taps do not each call confirm.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.drabenix.zww.R;

public class ChooseLipstickDialogFragment_ViewBinding implements Unbinder {
  private ChooseLipstickDialogFragment target;

  private View confirmView;

  public ChooseLipstickDialogFragment_ViewBinding(final ChooseLipstickDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLipstick = Utils.findRequiredViewAsType(source, R.id.iv_lipstick, "field 'ivLipstick'", ImageView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.tvSelectedColor = Utils.findRequiredViewAsType(source, R.id.tv_selected_color, "field 'tvSelectedColor'", TextView.class);
    // The confirm view is also stored in confirmView so unbind can detach its click listener after
    // the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLipstickDialogFragment target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLipstick = null;
    target.flexboxLayout = null;
    target.tvSelectedColor = null;
    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
