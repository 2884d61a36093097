/*
 * Describes the gold coin time-out dialog layout: it exposes the confirm image view and stores a
 * close handler behind getHandler. Static inflate overloads create the layout from
 * R.layout.dialog_gold_coin_time_out, and bind overloads wrap a view that is already inflated. All
 * of them go through ViewDataBinding, with the default component filled in when none is passed.
 * The subclass decides what setHandler does beyond filling the shared handler field.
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

import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.zww.R;

public abstract class DialogGoldCoinTimeOutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirm;

  /**
   * Filled by the subclass's setHandler. It may be null, and getHandler returns it unchanged.
   */
  protected GoldCoinTimeOutDialog.CloseHandler handler;

  /**
   * Receives every view that has an id, but keeps only confirm as a public field; layoutBg, tvDesc
   * and tvTitle are not stored.
   */
  protected DialogGoldCoinTimeOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirm, ConstraintLayout layoutBg, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
  }

  public abstract void setHandler(@Nullable GoldCoinTimeOutDialog.CloseHandler handler);

  @Nullable
  public GoldCoinTimeOutDialog.CloseHandler getHandler() {
    return handler;
  }

  /**
   * Inflates with no parent and unattached, using the default component, through the two-argument
   * overload.
   */
  @NonNull
  public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root follows LayoutInflater rules: with attachToRoot false it only supplies layout parameters,
   * and with true the inflated view is added to it.
   */
  @NonNull
  public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinTimeOutBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_time_out, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoldCoinTimeOutBinding>inflateInternal(inflater, R.layout.dialog_gold_coin_time_out, null, false, component);
  }

  /**
   * Builds the binding around an existing view inflated from this layout, using the default
   * component.
   */
  public static DialogGoldCoinTimeOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldCoinTimeOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoldCoinTimeOutBinding)bind(component, view, R.layout.dialog_gold_coin_time_out);
  }
}
