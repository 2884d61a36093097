/*
 * Describes the gold coin VIP-unique dialog layout: it exposes the confirm image view and a
 * protected slot for a GoldCoinVipCloseHandler. Static inflate overloads build the binding from
 * R.layout.dialog_gold_coin_vip_unique, and bind overloads wrap a view already inflated from it.
 * All paths go through ViewDataBinding, with the default binding component supplied when the
 * caller gives none. setHandles is left to a subclass, and getHandles reads the field it fills.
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

import com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogGoldCoinVipUniqueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirm;

  /**
   * Holds the handler passed to the subclass's setHandles. It may be null, and getHandles returns
   * it unchanged.
   */
  protected GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler handles;

  /**
   * Receives all views with ids, but keeps only confirm as a public field; ivSecond, layoutBg,
   * tvFirst and tvSecond are not stored.
   */
  protected DialogGoldCoinVipUniqueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView confirm, ImageView ivSecond, ConstraintLayout layoutBg,
      TextView tvFirst, TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
  }

  public abstract void setHandles(
      @Nullable GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler handles);

  @Nullable
  public GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler getHandles() {
    return handles;
  }

  /**
   * Shortest form: no parent, not attached, default component, routed through the two-argument
   * overload.
   */
  @NonNull
  public static DialogGoldCoinVipUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; with true the inflated
   * view is also added to it.
   */
  @NonNull
  public static DialogGoldCoinVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinVipUniqueBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_vip_unique, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinVipUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinVipUniqueBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_vip_unique, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static DialogGoldCoinVipUniqueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinVipUniqueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGoldCoinVipUniqueBinding)bind(component, view, R.layout.dialog_gold_coin_vip_unique);
  }
}
