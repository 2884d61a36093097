/*
 * Typed binding for the dialog_game_topupconfirm layout, exposing two text views and a handlers
 * object from TopupConfirmDialog. The static inflate and bind overloads all resolve to
 * ViewDataBinding with this layout id, and default to DataBindingUtil's component when none is
 * given. A concrete subclass implements setHandlers, and getHandlers reads back the field that the
 * setter writes.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TopupConfirmDialog;
import com.drabenix.zww.R;

public abstract class DialogGameTopupconfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Holds the handlers last passed to setHandlers and is null until then. The subclass reads it
   * when it rebuilds click listeners.
   */
  protected TopupConfirmDialog.TopupConfirmHandlers handlers;

  /**
   * Takes four text views from the subclass but keeps only the first two as fields.
   */
  protected DialogGameTopupconfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGameTopupconfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_topupconfirm, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogGameTopupconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogGameTopupconfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_topupconfirm, null, false, component);
  }

  public static DialogGameTopupconfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTopupconfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameTopupconfirmBinding)bind(component, view, R.layout.dialog_game_topupconfirm);
  }

  /**
   * Implemented by the concrete binding, which also flags a rebind so that the text views' click
   * listeners pick up the new handlers.
   */
  public abstract void setHandlers(@Nullable TopupConfirmDialog.TopupConfirmHandlers handlers);

  @Nullable
  public TopupConfirmDialog.TopupConfirmHandlers getHandlers() {
    return handlers;
  }
}
