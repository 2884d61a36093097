/*
 * Connects FailedResultPayLandDialogFragment's bound fields to views in the inflated layout and
 * routes the close button to close(). The constructor looks up each required view by id as its
 * declared type, and ButterKnife fails with the quoted field name if a view is missing. The close
 * click is wrapped in a debouncing listener. unbind reverses this once: it nulls every field and
 * the close listener, and a second call throws IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class FailedResultPayLandDialogFragment_ViewBinding implements Unbinder {
  private FailedResultPayLandDialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the close view.
   */
  private View closeView;

  public FailedResultPayLandDialogFragment_ViewBinding(
      final FailedResultPayLandDialogFragment target, View source) {
    this.target = target;

    View view;
    target.cantBattle = Utils.findRequiredViewAsType(source, R.id.cant_battle, "field 'cantBattle'", TextView.class);
    target.moreTime = Utils.findRequiredViewAsType(source, R.id.more_time, "field 'moreTime'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.bajiRestTime =
        Utils.findRequiredViewAsType(source, R.id.baji_rest_time, "field 'bajiRestTime'", TextView.class);
    target.tvRightBrackets =
        Utils.findRequiredViewAsType(source, R.id.tv_right_brackets, "field 'tvRightBrackets'", TextView.class);
    target.layoutBajiHolder =
        Utils.findRequiredViewAsType(source, R.id.layout_baji_holder, "field 'layoutBajiHolder'", LinearLayout.class);
    target.layoutBajiTips =
        Utils.findRequiredViewAsType(source, R.id.layout_baji_tips, "field 'layoutBajiTips'", LinearLayout.class);
    // "method 'close'" is the description ButterKnife puts in its error if the close view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FailedResultPayLandDialogFragment target = this.target;
    // A null target means unbind already ran, so the second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cantBattle = null;
    target.moreTime = null;
    target.countDown = null;
    target.tvProduct = null;
    target.bajiRestTime = null;
    target.tvRightBrackets = null;
    target.layoutBajiHolder = null;
    target.layoutBajiTips = null;

    closeView.setOnClickListener(null);
    closeView = null;
}
}
