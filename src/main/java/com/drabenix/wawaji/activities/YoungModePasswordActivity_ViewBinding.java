/*
 * Wires a YoungModePasswordActivity to its inflated layout. The constructor looks up two text
 * views, a linear layout and three PhoneCode inputs by id and stores them in the activity's
 * fields. It then attaches debounced click listeners to the back, commit and go-to-verification
 * views, and all three call the activity's show method with the clicked view. unbind undoes this
 * once, nulling each field it set and detaching the listeners.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.PhoneCode;
import com.drabenix.zww.R;

public class YoungModePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, the bindings count as cleared.
   */
  private YoungModePasswordActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewCommit;

  private View viewGotoVerification;

  public YoungModePasswordActivity_ViewBinding(final YoungModePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails here with the quoted field or method name in the
    // message, so the layout must contain every id below.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_tip_input = Utils.findRequiredViewAsType(source, R.id.tv_tip_input, "field 'tv_tip_input'", TextView.class);
    target.ll_forget_password = Utils.findRequiredViewAsType(source, R.id.ll_forget_password, "field 'll_forget_password'", LinearLayout.class);
    target.pc_input_1 = Utils.findRequiredViewAsType(source, R.id.pc_input_1, "field 'pc_input_1'", PhoneCode.class);
    target.pc_input_2 = Utils.findRequiredViewAsType(source, R.id.pc_input_2, "field 'pc_input_2'", PhoneCode.class);
    target.pc_input_0 = Utils.findRequiredViewAsType(source, R.id.pc_input_0, "field 'pc_input_0'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'show'");
    viewBack = view;
    // All three listeners call the same show(View), so the activity has to tell the clicks apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'show'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_verification, "method 'show'");
    viewGotoVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.show(v);
      }
    });
  }

  @Override
  public void unbind() {
    YoungModePasswordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_tip_input = null;
    target.ll_forget_password = null;
    target.pc_input_1 = null;
    target.pc_input_2 = null;
    target.pc_input_0 = null;

    // Listeners are cleared before the references are dropped, so the views no longer lead back to
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewGotoVerification.setOnClickListener(null);
    viewGotoVerification = null;
  }
}
