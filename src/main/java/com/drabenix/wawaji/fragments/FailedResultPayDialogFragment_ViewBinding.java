/*
 * Connects FailedResultPayDialogFragment's fields to its layout. The constructor looks up eight
 * views by id and assigns them to the fragment, and it routes clicks on iv_close to close().
 * unbind nulls those fields and detaches the click listener. Because target is cleared first, a
 * second unbind throws IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class FailedResultPayDialogFragment_ViewBinding implements Unbinder {
  private FailedResultPayDialogFragment target;

  /**
   * Kept only so unbind can detach the listener, since the fragment has no field for iv_close.
   */
  private View closeView;

  public FailedResultPayDialogFragment_ViewBinding(final FailedResultPayDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.cantBattle = Utils.findRequiredViewAsType(source, R.id.cant_battle, "field 'cantBattle'", TextView.class);
    target.moreTime = Utils.findRequiredViewAsType(source, R.id.more_time, "field 'moreTime'", LinearLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.bajiRestTime = Utils.findRequiredViewAsType(source, R.id.baji_rest_time, "field 'bajiRestTime'", TextView.class);
    target.tvRightBrackets = Utils.findRequiredViewAsType(source, R.id.tv_right_brackets, "field 'tvRightBrackets'", TextView.class);
    target.layoutBajiHolder = Utils.findRequiredViewAsType(source, R.id.layout_baji_holder, "field 'layoutBajiHolder'", LinearLayout.class);
    target.layoutBajiTips = Utils.findRequiredViewAsType(source, R.id.layout_baji_tips, "field 'layoutBajiTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
    // calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FailedResultPayDialogFragment target = this.target;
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

    // Detaching the listener drops the listener's reference to the fragment through the captured
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
