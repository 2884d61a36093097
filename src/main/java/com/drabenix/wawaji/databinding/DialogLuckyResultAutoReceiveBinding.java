/*
 * Gives typed access to the views of the dialog_lucky_result_auto_receive layout. Static inflate
 * and bind entry points turn a LayoutInflater or an existing view into a binding, and the
 * protected constructor stores the confirm image, the award-coins text and the countdown stroke
 * text as public final fields. Each overload without a binding component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which hands
 * R.layout.dialog_lucky_result_auto_receive to ViewDataBinding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;

public abstract class DialogLuckyResultAutoReceiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView awardCoinsText;

  @NonNull
  public final StrokeTextView countDownText;

  @NonNull
  public final ImageView confirmButton;

  /**
   * Fields are assigned by argument position, not by view id, so
   * DialogLuckyResultAutoReceiveBindingImpl must pass the views in exactly this parameter order.
   */
  protected DialogLuckyResultAutoReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView confirm, ConstraintLayout layoutBg, TextView tvAwardCoins,
      StrokeTextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirm;
    this.awardCoinsText = tvAwardCoins;
    this.countDownText = tvCountDown;
  }

  @NonNull
  public static DialogLuckyResultAutoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: it adds the default component, and the overload
    // below passes a null root and attachToRoot false, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLuckyResultAutoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogLuckyResultAutoReceiveBinding>inflateInternal(inflater, R.layout.dialog_lucky_result_auto_receive, null, false, bindingComponent);
  }

  public static DialogLuckyResultAutoReceiveBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component; the cast in
    // the overload below expects the binding found for that view to be this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLuckyResultAutoReceiveBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogLuckyResultAutoReceiveBinding)bind(bindingComponent, view, R.layout.dialog_lucky_result_auto_receive);
  }

  @NonNull
  public static DialogLuckyResultAutoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent supplied, root provides the layout params, and attachToRoot decides whether
    // the inflated view is also added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLuckyResultAutoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogLuckyResultAutoReceiveBinding>inflateInternal(inflater, R.layout.dialog_lucky_result_auto_receive, root, attachToRoot, bindingComponent);
  }
}
