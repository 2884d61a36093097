/*
 * Abstract binding for the dialog_unregister_failed_reminder layout. It exposes the message text
 * view and holds a failure-handler object that a concrete subclass applies to its views. Instances
 * come from an inflate overload or from bind on a view already inflated from this layout.
 * Overloads without a component fall back to DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.UnregisterFailedDialog;
import com.drabenix.zww.R;

public abstract class DialogUnregisterFailedReminderBinding extends ViewDataBinding {
  public final TextView messageText;

  /**
   * Null until the subclass's setHandlers runs; getHandlers returns it unchanged.
   */
  protected UnregisterFailedDialog.FailedHandlers mHandlers;

  /**
   * Only messageText is stored; layoutBg, tvDesc and tvTitle are accepted but not kept as fields.
   */
  protected DialogUnregisterFailedReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText, ConstraintLayout layoutBg, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setHandlers(UnregisterFailedDialog.FailedHandlers handlers);

  public UnregisterFailedDialog.FailedHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  public static DialogUnregisterFailedReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterFailedReminderBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogUnregisterFailedReminderBinding>inflateInternal(inflater, R.layout.dialog_unregister_failed_reminder, null, false, component);
  }

  @Deprecated
  public static DialogUnregisterFailedReminderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogUnregisterFailedReminderBinding>inflateInternal(inflater, R.layout.dialog_unregister_failed_reminder, root, attachToRoot, component);
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  public static DialogUnregisterFailedReminderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_unregister_failed_reminder, using the default
   * component.
   */
  public static DialogUnregisterFailedReminderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnregisterFailedReminderBinding bind(View view,
      Object component) {
    return (DialogUnregisterFailedReminderBinding)bind(component, view, R.layout.dialog_unregister_failed_reminder);
  }
}
