/*
 * Abstract binding for the dialog_unregister_account_confirm layout. It exposes the confirm and
 * cancel text views and holds a handler object, named handles here, that a concrete subclass wires
 * to both views. Instances come from an inflate overload or from bind on an existing view.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.zww.R;

public abstract class DialogUnregisterAccountConfirmBinding extends ViewDataBinding {
  public final TextView confirmText;

  public final TextView cancelText;

  /**
   * Null until setHandles is called; getHandles returns the stored reference.
   */
  protected UnregisterConfirmDialog.UnregisterHandlers mHandles;

  /**
   * Only confirmText and cancelText are stored. layoutBg, tvDesc and tvTitle are accepted but not
   * kept as fields.
   */
  protected DialogUnregisterAccountConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmText, TextView cancelText, ConstraintLayout layoutBg,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  public abstract void setHandles(UnregisterConfirmDialog.UnregisterHandlers handles);

  public UnregisterConfirmDialog.UnregisterHandlers getHandles() {
    return mHandles;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  public static DialogUnregisterAccountConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterAccountConfirmBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogUnregisterAccountConfirmBinding>inflateInternal(inflater, R.layout.dialog_unregister_account_confirm, null, false, component);
  }

  @Deprecated
  public static DialogUnregisterAccountConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogUnregisterAccountConfirmBinding>inflateInternal(inflater, R.layout.dialog_unregister_account_confirm, root, attachToRoot, component);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  public static DialogUnregisterAccountConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_unregister_account_confirm, using the default
   * component.
   */
  public static DialogUnregisterAccountConfirmBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterAccountConfirmBinding bind(View view,
      Object component) {
    return (DialogUnregisterAccountConfirmBinding)bind(component, view, R.layout.dialog_unregister_account_confirm);
  }
}
