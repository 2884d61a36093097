/*
 * Connects a payment dialog's views to its fragment. The constructor finds six views in the
 * inflated layout and stores them in the fragment's fields. It routes the two checkboxes' state
 * changes and three clicks into fragment methods. The five views that get listeners are also kept
 * here so unbind can detach those listeners later. unbind may run once, and it clears both the
 * fragment fields and the listeners.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class PayDialogFragment_ViewBinding implements Unbinder {
  private PayDialogFragment target;

  /**
   * Held only so unbind can remove the listener set on each view; rootLayout gets no listener and
   * is not kept.
   */
  private View wxCheckView;
  private View aliCheckView;
  private View toPayView;

  private View aliLayoutView;
  private View wxLayoutView;

  public PayDialogFragment_ViewBinding(final PayDialogFragment fragment, View source) {
    target = fragment;

    View view;
    // findRequiredView and castView throw when the id is absent from the layout or the view has
    // another type, and the message names the quoted field.
    fragment.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_check, "field 'wxCheck' and method 'wxCheck'");
    fragment.wxCheck = Utils.castView(view, R.id.wx_check, "field 'wxCheck'", CheckBox.class);
    // Each field is assigned before its listener is attached, so the fragment's field is already
    // set when its callback first fires.
    this.wxCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.wxCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_check, "field 'aliCheck' and method 'aliCheck'");
    fragment.aliCheck = Utils.castView(view, R.id.ali_check, "field 'aliCheck'", CheckBox.class);
    this.aliCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.aliCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'toPay'");
    fragment.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", TextView.class);
    this.toPayView = view;
    // The debouncing listener drops further clicks until the main thread has posted its reset, so
    // a quick double tap calls toPay only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.toPay();
          }
        });

    view = Utils.findRequiredView(source, R.id.ali_layout, "field 'ali_layout' and method 'ali'");
    fragment.ali_layout = view;
    this.aliLayoutView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.ali();
          }
        });
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'wx'");
    fragment.wx_layout = view;
    this.wxLayoutView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            fragment.wx();
          }
        });
  }

  @Override
  public void unbind() {
    PayDialogFragment fragment = this.target;
    // A second unbind throws instead of passing silently.
    if (fragment == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.rootLayout = null;
    fragment.wxCheck = null;
    fragment.aliCheck = null;
    fragment.toPay = null;
    fragment.ali_layout = null;
    fragment.wx_layout = null;

    ((CompoundButton) wxCheckView).setOnCheckedChangeListener(null);
    this.wxCheckView = null;
    ((CompoundButton) aliCheckView).setOnCheckedChangeListener(null);
    this.aliCheckView = null;
    toPayView.setOnClickListener(null);
    this.toPayView = null;

    aliLayoutView.setOnClickListener(null);
    this.aliLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    this.wxLayoutView = null;
  }
}
