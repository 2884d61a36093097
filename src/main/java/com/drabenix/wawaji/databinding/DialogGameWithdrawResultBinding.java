/*
 * Typed binding for the dialog_game_withdraw_result layout, exposing three images, the avatar, two
 * RecyclerViews and six text views, plus a CloseHandler from WithdrawResultDialog. Every inflate
 * and bind overload resolves to ViewDataBinding with this layout id, using DataBindingUtil's
 * default component when none is given. A concrete subclass passes all mapped views to the
 * constructor and implements setHandlers, and getHandlers returns the stored field.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.WithdrawResultDialog;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;

public abstract class DialogGameWithdrawResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final CircleImageView myAvatar;

  @NonNull
  public final RecyclerView rvList1;

  @NonNull
  public final RecyclerView rvList2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Holds the CloseHandler last given to setHandlers; null until then.
   */
  protected WithdrawResultDialog.CloseHandler handlers;

  /**
   * Takes nineteen views but keeps twelve as fields. ivImage4, the three layouts and the three
   * tvExtra views are dropped and can be reached only through the root view.
   */
  protected DialogGameWithdrawResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage1, ImageView ivImage2, ImageView ivImage3,
      ImageView ivImage4, RelativeLayout layoutTop, RelativeLayout layoutBottom,
      LinearLayout layoutEmpty, CircleImageView myAvatar, RecyclerView rvList1, RecyclerView rvList2,
      TextView tvExtra1, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
      TextView tv6, TextView tvExtra2, TextView tvExtra3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.myAvatar = myAvatar;
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  /**
   * The simplest entry point: no parent, not attached, and the default component.
   */
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, root supplies layout parameters even when attachToRoot is
   * false.
   */
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGameWithdrawResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_withdraw_result, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogGameWithdrawResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_withdraw_result, null, false, component);
  }

  public static DialogGameWithdrawResultBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; it must come from dialog_game_withdraw_result for the
    // cast in the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogGameWithdrawResultBinding)bind(component, view, R.layout.dialog_game_withdraw_result);
  }

  /**
   * Implemented by the concrete binding, which decides whether a change triggers a rebind.
   */
  public abstract void setHandlers(@Nullable WithdrawResultDialog.CloseHandler handlers);

  @Nullable
  public WithdrawResultDialog.CloseHandler getHandlers() {
    return handlers;
  }
}
