/*
 * Declares the typed view handles and handler variable for the auto-drop settings dialog layout,
 * with static inflate and bind entry points that return the concrete binding. Each factory
 * delegates to ViewDataBinding with the dialog_auto_drop_settting layout id. The overloads without
 * a component use DataBindingUtil's default component. The handler lives in mHandler and is read
 * through getHandler, while setHandler is left to the subclass so it can mark dirty bits and
 * schedule a rebind.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AutoDropSettingDialog;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

public abstract class DialogAutoDropSetttingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutDroping;

  @NonNull
  public final ConstraintLayout layoutStartDrop;

  @NonNull
  public final SeekBar sbDropCoinsCountProgress;

  @NonNull
  public final SeekBar sbDropCoinsSpeedProgress;

  @NonNull
  public final TextView tvDropCoinCount;

  @NonNull
  public final TextView tvDropSpeed;

  @NonNull
  public final TextView tvDropingCoinCount;

  @NonNull
  public final TickerView tvDropingCoinLeftCount;

  @NonNull
  public final TextView tvDropingCoinSpeed;

  /**
   * Written only by the subclass's setHandler and may be null. When it is null, the subclass
   * clears every click listener on its next pass.
   */
  protected AutoDropSettingDialog.AutoDropHandlers mHandler;

  /**
   * Receives views the subclass already located with mapBindings, in a fixed order that must match
   * the subclass's super call.
   */
  protected DialogAutoDropSetttingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dropingBg, LinearLayoutCompat layoutDropCount, ConstraintLayout layoutDroping,
      ConstraintLayout layoutStartDrop, SeekBar sbDropCoinsCountProgress,
      SeekBar sbDropCoinsSpeedProgress, ImageView startDropBg, TextView tvDropCoinCount,
      TextView tvDropSpeed, TextView tvDropingCoinCount, TickerView tvDropingCoinLeftCount,
      TextView tvDropingCoinSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDroping = layoutDroping;
    this.layoutStartDrop = layoutStartDrop;
    this.sbDropCoinsCountProgress = sbDropCoinsCountProgress;
    this.sbDropCoinsSpeedProgress = sbDropCoinsSpeedProgress;
    this.tvDropCoinCount = tvDropCoinCount;
    this.tvDropSpeed = tvDropSpeed;
    this.tvDropingCoinCount = tvDropingCoinCount;
    this.tvDropingCoinLeftCount = tvDropingCoinLeftCount;
    this.tvDropingCoinSpeed = tvDropingCoinSpeed;
  }

  public abstract void setHandler(@Nullable AutoDropSettingDialog.AutoDropHandlers handler);

  @Nullable
  public AutoDropSettingDialog.AutoDropHandlers getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root. When it is false, root is
    // still used to build the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAutoDropSetttingBinding>inflateInternal(inflater, R.layout.dialog_auto_drop_settting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoDropSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<DialogAutoDropSetttingBinding>inflateInternal(inflater, R.layout.dialog_auto_drop_settting, null, false, component);
  }

  public static DialogAutoDropSetttingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoDropSetttingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_auto_drop_settting, since bind picks the
    // binding class by layout id.
    return (DialogAutoDropSetttingBinding)bind(component, view, R.layout.dialog_auto_drop_settting);
  }
}
