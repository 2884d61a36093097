/*
 * Describes the views and click handler of the gold coin network-fail dialog layout, and offers
 * static ways to inflate that layout or to wrap a view already inflated from it. Every inflate and
 * bind overload ends up in ViewDataBinding with R.layout.dialog_gold_coin_network_fail. When no
 * binding component is given, the default one is used. A subclass supplies setHandles, which
 * stores the handler in the protected field that getHandles reads back.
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

import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialog;
import com.drabenix.zww.R;

public abstract class DialogGoldCoinNetworkFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirm;

  @NonNull
  public final TextView networkFail;

  /**
   * Holds the close handler set through setHandles. It may be null, and getHandles returns it as
   * is.
   */
  protected GoldCoinNetworkFailDialog.CloseHandler handles;

  /**
   * Receives every view that has an id in the layout, but keeps only confirm and networkFail as
   * public fields. _localFieldCount is passed to the base class unchanged.
   */
  protected DialogGoldCoinNetworkFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirm, ImageView ivComplete, ConstraintLayout layoutBg, TextView tvFeedbackTitle,
      TextView networkFail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.networkFail = networkFail;
  }

  public abstract void setHandles(@Nullable GoldCoinNetworkFailDialog.CloseHandler handles);

  @Nullable
  public GoldCoinNetworkFailDialog.CloseHandler getHandles() {
    return handles;
  }

  /**
   * Inflates with no parent and without attaching, using the default component, through the
   * two-argument overload below.
   */
  @NonNull
  public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows the LayoutInflater rules for the parent: with attachToRoot true the new root is added
   * to it; with false the parent only supplies layout parameters.
   */
  @NonNull
  public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_network_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_network_fail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogGoldCoinNetworkFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinNetworkFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGoldCoinNetworkFailBinding)bind(component, view, R.layout.dialog_gold_coin_network_fail);
  }
}
