/*
 * Connects LuckyBoxDialogFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to its field type and stores it on the fragment. It also attaches
 * debouncing click listeners that call the fragment's close, showDesc, hideDesc, wechat and alipay
 * methods. The clickable views are kept here as well, so that unbind can detach their listeners.
 * unbind clears every view field on the fragment and can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LuckyBoxDialogFragment_ViewBinding implements Unbinder {
  private LuckyBoxDialogFragment target;

  private View closeView;
  private View suipianView;
  private View suipianDescView;

  private View wechatPayView;

  private View alipayView;

  public LuckyBoxDialogFragment_ViewBinding(LuckyBoxDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after another, so a
    // double tap does not call the target twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSuipian = Utils.findRequiredViewAsType(source, R.id.suipian_title, "field 'tvSuipian'", TextView.class);
    target.tvZhuabi = Utils.findRequiredViewAsType(source, R.id.tv_zhuabi, "field 'tvZhuabi'", TextView.class);
    target.tvRestDay = Utils.findRequiredViewAsType(source, R.id.tv_rest_day, "field 'tvRestDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_suipian, "field 'layoutSuipian' and method 'showDesc'");
    target.layoutSuipian = Utils.castView(view, R.id.layout_suipian, "field 'layoutSuipian'", FrameLayout.class);
    suipianView = view;
    suipianView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDesc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_suipian_desc, "field 'layoutSuipianDesc' and method 'hideDesc'");
    target.layoutSuipianDesc = Utils.castView(view, R.id.layout_suipian_desc, "field 'layoutSuipianDesc'", FrameLayout.class);
    suipianDescView = view;
    suipianDescView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideDesc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "field 'btn_wechat_pay' and method 'wechat'");
    // The pay buttons are typed as plain Views, so no cast is needed.
    target.btn_wechat_pay = view;
    wechatPayView = view;
    wechatPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btn_alipay' and method 'alipay'");
    target.btn_alipay = view;
    alipayView = view;
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipay(v);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyBoxDialogFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvFee = null;
    target.tvSuipian = null;
    target.tvZhuabi = null;
    target.tvRestDay = null;
    target.layoutSuipian = null;
    target.layoutSuipianDesc = null;
    target.btn_wechat_pay = null;
    target.btn_alipay = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    suipianView.setOnClickListener(null);
    suipianView = null;
    suipianDescView.setOnClickListener(null);
    suipianDescView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
