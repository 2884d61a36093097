/*
 * Gives typed access to the two buttons of the activity_play_select layout. It binds no variables,
 * so it holds no handler or rebind logic, only static inflate and bind methods that inflate the
 * layout or wrap an existing view, using the library's default component unless one is passed.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

@SuppressWarnings("unchecked")
public abstract class ActivityPlaySelectBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  protected ActivityPlaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton) {
    // The subclass locates both buttons in the inflated view and passes them in; the base class
    // receives the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public static ActivityPlaySelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaySelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPlaySelectBinding>inflateInternal(inflater, R.layout.activity_play_select, root, attachToRoot, component);
  }

  public static ActivityPlaySelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaySelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the view stays detached until the caller adds it.
    return ViewDataBinding.<ActivityPlaySelectBinding>inflateInternal(inflater, R.layout.activity_play_select, null, false, component);
  }

  public static ActivityPlaySelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaySelectBinding bind(View view, Object component) {
    // Passes the layout id so the library builds this binding for a view already inflated from
    // activity_play_select.
    return (ActivityPlaySelectBinding)bind(component, view, R.layout.activity_play_select);
  }
}
