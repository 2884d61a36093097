/*
 * Gives access to three views of the dialog_repair_notice layout and carries a
 * RepairNoticeDialog.Handlers variable for the implementing subclass to wire to those views. The
 * inflate and bind factories pass the layout id to ViewDataBinding, which creates the concrete
 * binding. Handlers reach the views only through setHandlers and a later binding pass.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog;
import com.drabenix.zww.R;

public abstract class DialogRepairNoticeBinding extends ViewDataBinding {
  public final TextView actionText;

  public final ImageView closeIcon;

  public final TextView secondaryText;

  /**
   * Null until setHandlers stores a value. getHandlers returns it unchanged.
   */
  protected RepairNoticeDialog.Handlers handlers;

  protected DialogRepairNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionText, ImageView closeIcon, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.secondaryText = secondaryText;
  }

  /**
   * The implementing subclass supplies the storing and the rebinding. The views change on its next
   * binding pass.
   */
  public abstract void setHandlers(RepairNoticeDialog.Handlers handlers);

  public RepairNoticeDialog.Handlers getHandlers() {
    return handlers;
  }

  /**
   * Uses the default component. root supplies layout params, and attachToRoot decides whether the
   * view is added to it.
   */
  public static DialogRepairNoticeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRepairNoticeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (DialogRepairNoticeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_repair_notice, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, using the default component.
   */
  public static DialogRepairNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRepairNoticeBinding inflate(LayoutInflater inflater, Object component) {
    return (DialogRepairNoticeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_repair_notice, null, false, component);
  }

  /**
   * For a view tree already inflated from dialog_repair_notice.
   */
  public static DialogRepairNoticeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRepairNoticeBinding bind(View view, Object component) {
    // The layout id lets the base class produce the binding that belongs to that layout.
    return (DialogRepairNoticeBinding)bind(component, view, R.layout.dialog_repair_notice);
  }
}
