/*
 * Looks up the feedback dialog's views by id and assigns them to TuibiFeedbackDialogFragment's
 * fields, then puts one debounced listener on the four reason rows and the close icon. The
 * listener chooses which fragment method to call from the id of the tapped view. unbind() removes
 * the listeners and clears the fields, and only one call is allowed.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Wires the feedback layout's views to the fragment: the four reason rows to onViewClicked(View),
 * the close icon to onViewClicked().
 */
public class TuibiFeedbackDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null makes a second unbind() throw.
   */
  private TuibiFeedbackDialogFragment target;

  /**
   * The five views that got a click listener, kept so unbind() can remove them all in one loop.
   */
  private View[] clickViews;

  public TuibiFeedbackDialogFragment_ViewBinding(final TuibiFeedbackDialogFragment target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", ImageView.class);
    target.layoutReasonOne = Utils.findRequiredViewAsType(source, R.id.layout_reason_one, "field 'layoutReasonOne'", RelativeLayout.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", ImageView.class);
    target.layoutReasonTwo = Utils.findRequiredViewAsType(source, R.id.layout_reason_two, "field 'layoutReasonTwo'", RelativeLayout.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", ImageView.class);
    target.layoutReason3 = Utils.findRequiredViewAsType(source, R.id.layout_reason_three, "field 'layoutReason3'", RelativeLayout.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", ImageView.class);
    target.layoutReason4 = Utils.findRequiredViewAsType(source, R.id.layout_reason_four, "field 'layoutReason4'", RelativeLayout.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etOther'", EditText.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other_content, "field 'layoutOther'", FrameLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The array reads fields assigned just above, so it must be built after those lookups; the row
    // layouts are both stored fields and click targets.
    clickViews = new View[]{target.layoutReasonOne, target.layoutReasonTwo, target.layoutReason3, target.layoutReason4, target.ivClose};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Only the close icon has the id iv_close, so it calls the no-argument onViewClicked();
          // each reason row passes itself, so the fragment can tell from its id which of the four
          // rows was tapped.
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
    // A local copy lets this.target be cleared at once while the fragment's fields are still
    // reached through the copy below.
    TuibiFeedbackDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends the clicks that hold the constructor's target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.tvTitle1 = null;
    target.radio1 = null;
    target.layoutReasonOne = null;
    target.radio2 = null;
    target.layoutReasonTwo = null;
    target.radio3 = null;
    target.layoutReason3 = null;
    target.radio4 = null;
    target.layoutReason4 = null;
    target.etOther = null;
    target.layoutOther = null;
    target.confirm = null;
    target.tvContentCount = null;
    target.rootLayout = null;
    target.ivClose = null;
  }
}
