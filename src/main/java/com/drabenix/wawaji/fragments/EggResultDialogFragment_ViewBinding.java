/*
 * Wires the result dialog to its layout: the constructor stores seven views in the dialog's fields
 * and attaches click handlers to the continue and give-up buttons. It keeps those two button views
 * so unbind can detach the handlers. unbind nulls every field and listener and may run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.zww.R;

public class EggResultDialogFragment_ViewBinding implements Unbinder {
  private EggResultDialogFragment target;

  private View btnContinueView;

  private View btnGiveUpView;

  @UiThread
  public EggResultDialogFragment_ViewBinding(final EggResultDialogFragment target, View source) {
    this.target = target;

    View view;
    // The button is first found as a plain View so the same reference can hold the click listener
    // and be cast into the typed field; a missing or wrongly typed view fails with the given
    // description.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    btnContinueView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after another, so a fast double
    // tap cannot run onContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    target.ivEggResult = Utils.findRequiredViewAsType(source, R.id.iv_egg_result, "field 'ivEggResult'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fire'", LottieAnimationView.class);
    target.fire2 = Utils.findRequiredViewAsType(source, R.id.fire2, "field 'fire2'", LottieAnimationView.class);
    target.tvTryTip = Utils.findRequiredViewAsType(source, R.id.tv_try_tip, "field 'tvTryTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_give_up, "field 'btnGiveUp' and method 'onGiveUp'");
    target.btnGiveUp = Utils.castView(view, R.id.btn_give_up, "field 'btnGiveUp'", TextView.class);
    btnGiveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiveUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EggResultDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ivEggResult = null;
    target.tvProductName = null;
    target.fire = null;
    target.fire2 = null;
    target.tvTryTip = null;
    target.btnGiveUp = null;

    // Removing the listeners drops the anonymous handlers' hold on the dialog, which they reach
    // through the final target parameter.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnGiveUpView.setOnClickListener(null);
    btnGiveUpView = null;
  }
}
