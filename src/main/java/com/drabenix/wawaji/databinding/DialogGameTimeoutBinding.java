/*
 * Binds the dialog_game_timeout layout to a typed object whose only exposed view is the confirm
 * image. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, and uses DataBindingUtil's default component when the caller passes none. A
 * concrete subclass created by that machinery supplies the views through the constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class DialogGameTimeoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConfirm;

  /**
   * Also receives the layout's frame, but keeps only ivConfirm as a field, so the frame can be
   * reached only through the root view.
   */
  protected DialogGameTimeoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConfirm, FrameLayout layoutMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirm = ivConfirm;
  }

  public static DialogGameTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding that inflateInternal returns for this layout id is a
    // subclass of this type.
    return (DialogGameTimeoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_timeout, root, attachToRoot, component);
  }

  @Deprecated
  public static DialogGameTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogGameTimeoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_timeout, null, false, component);
  }

  public static DialogGameTimeoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTimeoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameTimeoutBinding)bind(component, view, R.layout.dialog_game_timeout);
  }
}
