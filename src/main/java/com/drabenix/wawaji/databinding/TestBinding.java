/*
 * Abstract data binding for the view_dialog_choice layout, exposing only its RelativeLayout root.
 * The inflate and bind overloads all resolve to inflateInternal or bind with that layout id, and
 * the short forms supply DataBindingUtil.getDefaultComponent(). The concrete subclass passes the
 * root view in from its mapped array.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class TestBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  /**
   * The only view handed over is the root, which the subclass takes from slot 0 of its bindings
   * array.
   */
  protected TestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static TestBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Uses view_dialog_choice as the layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<TestBinding>inflateInternal(inflater, R.layout.view_dialog_choice, root, attachToRoot, component);
  }

  @Deprecated
  public static TestBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the returned root is detached until the caller adds it somewhere.
    return ViewDataBinding.<TestBinding>inflateInternal(inflater, R.layout.view_dialog_choice, null, false, component);
  }

  public static TestBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestBinding bind(View view, Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (TestBinding)bind(component, view, R.layout.view_dialog_choice);
  }
}
