/*
 * Describes the views and close handler of the gold coin settle dialog layout, and offers static
 * ways to inflate it or wrap a view already inflated from it. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_gold_coin_settle, and both bind overloads
 * reach ViewDataBinding.bind with that layout. The default binding component is used when none is
 * given. A subclass implements setHandles and fills the protected handles field that getHandles
 * returns.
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

import com.drabenix.wawaji.fragments.GoldCoinSettleDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogGoldCoinSettleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final TextView settleDesc;

  /**
   * Holds the handler set through setHandles. It may be null, and getHandles returns it as is.
   */
  protected GoldCoinSettleDialogFragment.CloseHandler handles;

  /**
   * Stores the views by role: tvCoinsCount becomes coinsCount and tvSettleDesc becomes settleDesc.
   * layoutBg is received but not kept as a field.
   */
  protected DialogGoldCoinSettleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirm, ImageView ivComplete, ConstraintLayout layoutBg, TextView tvCoinsCount,
      TextView tvSettleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.ivComplete = ivComplete;
    this.coinsCount = tvCoinsCount;
    this.settleDesc = tvSettleDesc;
  }

  public abstract void setHandles(@Nullable GoldCoinSettleDialogFragment.CloseHandler handles);

  @Nullable
  public GoldCoinSettleDialogFragment.CloseHandler getHandles() {
    return handles;
  }

  /**
   * Inflates with no parent, unattached, using the default component, through the two-argument
   * overload.
   */
  @NonNull
  public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * also added to it.
   */
  @NonNull
  public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinSettleBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_settle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinSettleBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_settle, null, false, component);
  }

  /**
   * Attaches this binding to a view already inflated from the settle layout, using the default
   * component.
   */
  public static DialogGoldCoinSettleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinSettleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoldCoinSettleBinding)bind(component, view, R.layout.dialog_gold_coin_settle);
  }
}
