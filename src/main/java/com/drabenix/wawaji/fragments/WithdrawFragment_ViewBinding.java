/*
 * Connects a WithdrawFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the matching field, and wires debounced click listeners that call checkInput
 * and onViewClicked. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  /**
   * Kept so that unbind can remove the listener from this same view.
   */
  private View btnExchangeView;

  private View closeView;

  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb1, "field 'etZfb'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_zfb2, "field 'etName'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_total2, "field 'tvTotal2'", TextView.class);
    // The button is looked up once and serves both as the btnExcahnge field and as the view that
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExcahnge' and method 'checkInput'");
    target.btnExcahnge = Utils.castView(view, R.id.btn_exchange, "field 'btnExcahnge'", TextView.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.etZfb = null;
    target.etName = null;
    target.tvTotal = null;
    target.tvTotal2 = null;
    target.btnExcahnge = null;

    // Once the listeners are detached, a late click can no longer reach a fragment whose fields
    // are now null.
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
