/*
 * Gives typed access to the single H5GameWebView in the dialog_magic_rule layout through a public
 * final webView field. Each inflate or bind overload without a component forwards with
 * DataBindingUtil.getDefaultComponent() to the component overload, which passes
 * R.layout.dialog_magic_rule to ViewDataBinding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.zww.R;

public abstract class DialogMagicRuleBinding extends ViewDataBinding {
  @NonNull
  public final H5GameWebView webView;

  /**
   * The web view is the only view stored; the subclass supplies it from slot 1 of its mapped
   * bindings.
   */
  protected DialogMagicRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      H5GameWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static DialogMagicRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the two-argument overload inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMagicRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMagicRuleBinding>inflateInternal(inflater, R.layout.dialog_magic_rule, null, false, bindingComponent);
  }

  public static DialogMagicRuleBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view already inflated from this layout; the cast below
    // expects this binding type back.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMagicRuleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogMagicRuleBinding)bind(bindingComponent, view, R.layout.dialog_magic_rule);
  }

  @NonNull
  public static DialogMagicRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides the layout params; attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMagicRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMagicRuleBinding>inflateInternal(inflater, R.layout.dialog_magic_rule, root, attachToRoot, bindingComponent);
  }
}
