/*
 * Binds the egg room feedback dialog's views into EggRoomFeedbackDialogFragment and routes clicks
 * on six views through one debounced listener class. The five reason rows call onViewClicked(View)
 * with the tapped row, and the close icon calls the no-argument onViewClicked. The clicked views
 * are kept in clickViews so unbind can detach exactly the same ones before nulling the fragment's
 * fields. Each lookup is required, so a missing id fails when the binding is created.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Wires the egg room's feedback layout to the fragment: the five reason rows to
 * onViewClicked(View), the close icon to onViewClicked().
 */
public class EggRoomFeedbackDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind, which lets a repeated unbind be
   * detected.
   */
  private EggRoomFeedbackDialogFragment target;

  /**
   * Kept so unbind clears listeners on the same six views that received them, without listing them
   * again.
   */
  private View[] clickViews;

  public EggRoomFeedbackDialogFragment_ViewBinding(final EggRoomFeedbackDialogFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.layoutReasonOne = Utils.findRequiredViewAsType(source, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    target.layoutReasonTwo = Utils.findRequiredViewAsType(source, R.id.layout_reason_two, "field 'layoutReasonTwo'", RelativeLayout.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", ImageView.class);
    target.layoutReasonThree = Utils.findRequiredViewAsType(source, R.id.layout_reason_three, "field 'layoutReasonThree'", RelativeLayout.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", ImageView.class);
    target.layoutReasonFour = Utils.findRequiredViewAsType(source, R.id.layout_reason_four, "field 'layoutReasonFour'", RelativeLayout.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", ImageView.class);
    target.layoutReasonFive = Utils.findRequiredViewAsType(source, R.id.layout_reason_five, "field 'layoutReasonFive'", RelativeLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    // Five reason rows plus the close icon; radio1 to radio5, confirm and rootLayout get no click
    // listener here.
    clickViews = new View[]{target.layoutReasonOne, target.layoutReasonTwo, target.layoutReasonThree, target.layoutReasonFour,
        target.layoutReasonFive, target.ivClose};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener dispatches on the view id: the close icon goes to the no-argument
          // handler, and any other view is passed on so the fragment can tell which reason row was
          // tapped.
          if (p0.getId() == R.id.iv_close) {
            target.onViewClicked();
          } else {
            target.onViewClicked(p0);
          }
        }
      });
    }
  }

  @Override
  public void unbind() {
    EggRoomFeedbackDialogFragment target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the array and fields are cleared, while the views are still
    // reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.ivClose = null;
    target.radio1 = null;
    target.layoutReasonOne = null;
    target.radio2 = null;
    target.layoutReasonTwo = null;
    target.radio3 = null;
    target.layoutReasonThree = null;
    target.radio4 = null;
    target.layoutReasonFour = null;
    target.radio5 = null;
    target.layoutReasonFive = null;
    target.confirm = null;
    target.rootLayout = null;
  }
}
