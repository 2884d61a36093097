/*
 * Gives typed access to the dialog_mail_pack layout: the mail-pack RecyclerView, an action text
 * button, and one variable, a MailPackDialog.MailPackHandlers held in mHandles. The subclass's
 * setHandles stores the handlers and schedules a rebind that wires the button's click to them,
 * while getHandles only reads the stored value. Each inflate or bind overload without a component
 * forwards with DataBindingUtil.getDefaultComponent() to the overload that passes
 * R.layout.dialog_mail_pack to ViewDataBinding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.MailPackDialog;
import com.drabenix.zww.R;

public abstract class DialogMailPackBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RecyclerView mailPackList;

  /**
   * Holds the handlers last given to setHandles; it is null until then, and the subclass reads it
   * when binding.
   */
  protected MailPackDialog.MailPackHandlers mHandles;

  /**
   * Stores the RecyclerView and the button text view; the subclass passes tvButton from its slot
   * 1, which is not in its id table.
   */
  protected DialogMailPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivDesc, ImageView ivMailPack, ConstraintLayout layoutBg, RecyclerView rvMailPack,
      TextView tvButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailPackList = rvMailPack;
    this.actionButton = tvButton;
  }

  /**
   * The implementation stores the value and schedules a rebind; passing null leaves the action
   * button with no click listener after the next bind.
   */
  public abstract void setHandles(@Nullable MailPackDialog.MailPackHandlers handles);

  @Nullable
  public MailPackDialog.MailPackHandlers getHandles() {
    return mHandles;
  }

  @NonNull
  public static DialogMailPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, with root null and attachToRoot false, through the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMailPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMailPackBinding>inflateInternal(inflater, R.layout.dialog_mail_pack, null, false, bindingComponent);
  }

  public static DialogMailPackBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMailPackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogMailPackBinding)bind(bindingComponent, view, R.layout.dialog_mail_pack);
  }

  @NonNull
  public static DialogMailPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params; when attachToRoot is true the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMailPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMailPackBinding>inflateInternal(inflater, R.layout.dialog_mail_pack, root, attachToRoot, bindingComponent);
  }
}
