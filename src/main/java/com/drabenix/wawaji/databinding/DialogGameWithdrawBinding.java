/*
 * Typed binding for the dialog_game_withdraw layout. It exposes six views (gamePos, myAvatar, tv1,
 * tv2, tvAlreadyWithdraw and tvCoins) and a WithdrawHandlers object. Each inflate and bind
 * overload resolves to ViewDataBinding with this layout id, using DataBindingUtil's default
 * component when none is passed. A concrete subclass fills the view fields through the constructor
 * and implements setHandlers, and getHandlers returns whatever that setter stored.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.WithdrawDialog;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class DialogGameWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gamePos;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAlreadyWithdraw;

  @NonNull
  public final StrokeGradientTextView tvCoins;

  /**
   * Null until setHandlers runs; the subclass writes it.
   */
  protected WithdrawDialog.WithdrawHandlers handlers;

  /**
   * Receives seven views but keeps six; layoutMe is not stored, so it can be reached only through
   * the root view.
   */
  protected DialogGameWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gamePos, RelativeLayout layoutMe, CircleImageView myAvatar, TextView tv1,
      TextView tv2, TextView tvAlreadyWithdraw, StrokeGradientTextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamePos = gamePos;
    this.myAvatar = myAvatar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAlreadyWithdraw = tvAlreadyWithdraw;
    this.tvCoins = tvCoins;
  }

  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class, so the cast matches the object that inflateInternal
    // returns.
    return (DialogGameWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_withdraw, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogGameWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogGameWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_withdraw, null, false, component);
  }

  public static DialogGameWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameWithdrawBinding)bind(component, view, R.layout.dialog_game_withdraw);
  }

  /**
   * Implemented by the concrete binding as a plain store of the field.
   */
  public abstract void setHandlers(@Nullable WithdrawDialog.WithdrawHandlers handlers);

  @Nullable
  public WithdrawDialog.WithdrawHandlers getHandlers() {
    return handlers;
  }
}
