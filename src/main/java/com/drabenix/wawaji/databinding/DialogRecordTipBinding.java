/*
 * Gives access to three views of the dialog_record_tip layout and carries a
 * RecordTipDialog.Handlers variable. The implementing subclass turns that variable into click
 * listeners on those views. Instances come from the inflate and bind factories, which pass the
 * layout id to ViewDataBinding. Clicks work only after setHandlers supplies a non-null handlers
 * object and a rebind has run.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog;
import com.drabenix.zww.R;

public abstract class DialogRecordTipBinding extends ViewDataBinding {
  public final TextView actionText;

  public final ImageView closeIcon;

  public final TextView secondaryText;

  /**
   * Null until setHandlers runs. Both getHandlers and the subclass's binding pass read it.
   */
  protected RecordTipDialog.Handlers handlers;

  protected DialogRecordTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView closeIcon, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.secondaryText = secondaryText;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the listeners change
   * on the next binding pass rather than at once.
   */
  public abstract void setHandlers(RecordTipDialog.Handlers handlers);

  public RecordTipDialog.Handlers getHandlers() {
    return handlers;
  }

  /**
   * Uses the default component. The root and attachToRoot arguments behave as they do in
   * LayoutInflater.
   */
  public static DialogRecordTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (DialogRecordTipBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_record_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  public static DialogRecordTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordTipBinding inflate(LayoutInflater inflater, Object component) {
    return (DialogRecordTipBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_record_tip, null, false, component);
  }

  /**
   * For a view tree already inflated from dialog_record_tip.
   */
  public static DialogRecordTipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordTipBinding bind(View view, Object component) {
    return (DialogRecordTipBinding)bind(component, view, R.layout.dialog_record_tip);
  }
}
