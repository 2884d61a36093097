/*
 * Abstract binding for the dialog_unread_voucher layout. It exposes the voucher list view and
 * holds a handler object that a concrete subclass wires to a close control. Instances come from an
 * inflate overload or from bind on an existing view. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.UnreadVoucherDialog;
import com.drabenix.zww.R;

public abstract class DialogUnreadVoucherBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Null until setHandlers is called on the subclass; getHandlers returns it unchanged.
   */
  protected UnreadVoucherDialog.VoucherHandlers mHandlers;

  protected DialogUnreadVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutVouchers, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the list is kept as a field; the layoutVouchers view passed in is not stored here.
    this.recyclerView = recyclerView;
  }

  public abstract void setHandlers(UnreadVoucherDialog.VoucherHandlers handlers);

  public UnreadVoucherDialog.VoucherHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static DialogUnreadVoucherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnreadVoucherBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogUnreadVoucherBinding>inflateInternal(inflater, R.layout.dialog_unread_voucher, null, false, component);
  }

  @Deprecated
  public static DialogUnreadVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogUnreadVoucherBinding>inflateInternal(inflater, R.layout.dialog_unread_voucher, root, attachToRoot, component);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the result is not added to
   * it.
   */
  public static DialogUnreadVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_unread_voucher, using the default component.
   */
  public static DialogUnreadVoucherBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnreadVoucherBinding bind(View view, Object component) {
    return (DialogUnreadVoucherBinding)bind(component, view, R.layout.dialog_unread_voucher);
  }
}
