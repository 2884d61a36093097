/*
 * Typed holder for the views of the dialog_special_limit_gift layout, with static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The concrete
 * subclass created there finds the views and passes them to the protected constructor. The
 * overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.CountDownBoard;
import com.drabenix.zww.R;

public abstract class DialogSpecialLimitGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final CountDownBoard countDownBoard;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final FrameLayout layoutTotalWrap;

  /**
   * The generated subclass invokes this once it has located the views. _localFieldCount is the
   * number of observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected DialogSpecialLimitGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, CountDownBoard countDownBoard, ImageView ivRecharge,
      LinearLayout layoutCountDown, FrameLayout layoutTotalWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.countDownBoard = countDownBoard;
    this.ivRecharge = ivRecharge;
    this.layoutCountDown = layoutCountDown;
    this.layoutTotalWrap = layoutTotalWrap;
  }

  @NonNull
  public static DialogSpecialLimitGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and becomes the parent only when attachToRoot is true, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpecialLimitGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpecialLimitGiftBinding>inflateInternal(inflater, R.layout.dialog_special_limit_gift, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpecialLimitGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpecialLimitGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no layout params
    // from a container and the caller must add it.
    return ViewDataBinding.<DialogSpecialLimitGiftBinding>inflateInternal(inflater, R.layout.dialog_special_limit_gift, null, false, component);
  }

  public static DialogSpecialLimitGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpecialLimitGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_special_limit_gift layout, whose binding
    // is the subclass of this type.
    return (DialogSpecialLimitGiftBinding)bind(component, view, R.layout.dialog_special_limit_gift);
  }
}
