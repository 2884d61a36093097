/*
 * Binds the views of ChoosePaymentDialogFragment from its inflated layout into the fragment's
 * fields and attaches debounced click listeners that call selectVoucher, wechatPay and alipay.
 * Every lookup is required, so a layout missing one of these ids fails at bind time. unbind
 * detaches the three listeners and nulls every field. A second unbind throws, because the target
 * reference is cleared on the first.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Binds the payment dialog's views and wires the WeChat, Alipay and voucher rows to their handlers.
 */
public class ChoosePaymentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private ChoosePaymentDialogFragment target;

  public ChoosePaymentDialogFragment_ViewBinding(final ChoosePaymentDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    target.layoutSelectVoucher = Utils.findRequiredView(source, R.id.layout_select_voucher, "field 'layoutSelectVoucher' and method 'selectVoucher'");
    target.tvVoucherDesc = Utils.findRequiredViewAsType(source, R.id.tv_voucher_desc, "field 'tvVoucherDesc'", TextView.class);
    target.tvSavedValue = Utils.findRequiredViewAsType(source, R.id.tv_saved_value, "field 'tvSavedValue'", TextView.class);
    target.tvWxPrice = Utils.findRequiredViewAsType(source, R.id.tv_wx_price, "field 'tvWxPrice'", TextView.class);
    target.tvZfbPrice = Utils.findRequiredViewAsType(source, R.id.tv_zfb_price, "field 'tvZfbPrice'", TextView.class);
    target.tvWx2 = Utils.findRequiredViewAsType(source, R.id.tv_wx2, "field 'tvWx2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutWechat = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'wechatPay'");
    target.layoutZfb = Utils.findRequiredView(source, R.id.layout_zfb, "field 'layoutZfb' and method 'alipay'");
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so a quick double tap doesn't run the voucher or payment handlers twice.
    target.layoutSelectVoucher.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVoucher();
      }
    });
    target.layoutWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    target.layoutZfb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePaymentDialogFragment target = this.target;
    // Calling unbind a second time fails loudly instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds nothing of the fragment
    // after unbind.
    this.target = null;

    // Listeners are removed while the fields still point at the views, since the views are reached
    // only through those fields.
    target.layoutSelectVoucher.setOnClickListener(null);
    target.layoutWechat.setOnClickListener(null);
    target.layoutZfb.setOnClickListener(null);
    target.layoutSelectVoucher = null;
    target.tvVoucherDesc = null;
    target.tvSavedValue = null;
    target.tvWx2 = null;
    target.tvWxPrice = null;
    target.tvZfbPrice = null;
    target.tvTip = null;
    target.layoutWechat = null;
    target.layoutZfb = null;
  }
}
