/*
 * Declares the binding type for the dialog_real_name_commit layout, which holds two EditText
 * fields for a name and a card number along with close and confirm controls. It keeps the exposed
 * views as fields and a RealNameCommitDialogFragment.ClickHandlers variable, while setHandlers is
 * left to a subclass that attaches the click listeners. The static inflate and bind methods pass
 * the layout id to the data binding library, which creates the concrete binding. The overloads
 * without a component argument use the library's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogRealNameCommitBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getHandlers and assigned by the subclass's setHandlers, which also marks the
   * binding dirty and requests a rebind.
   */
  protected RealNameCommitDialogFragment.ClickHandlers handlers;

  /**
   * The subclass passes these views in the order it reads them from its bindings array: ivClose
   * from slot 2, confirmButton from slot 1, etCardNum from slot 11 and etName from slot 8.
   */
  protected DialogRealNameCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView ivClose, @NonNull TextView confirmButton,
      @NonNull TextView desc, @NonNull EditText etCardNum, @NonNull EditText etName,
      @NonNull ConstraintLayout layoutBg, @NonNull RelativeLayout layoutCardNum,
      @NonNull RelativeLayout layoutName, @NonNull TextView tvCardNum, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.confirmButton = confirmButton;
    this.desc = desc;
    this.etCardNum = etCardNum;
    this.etName = etName;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public RealNameCommitDialogFragment.ClickHandlers getHandlers() {
    return handlers;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x1 and requests a rebind, so the close and
   * confirm listeners follow the new handlers.
   */
  public abstract void setHandlers(@Nullable RealNameCommitDialogFragment.ClickHandlers Handlers);

  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the returned root has to be placed in a
    // container by the caller.
    return (DialogRealNameCommitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_commit, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the layout is added to root; the cast depends on the library
    // returning the binding registered for this layout id.
    return (DialogRealNameCommitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_commit, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogRealNameCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCommitBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be the root of a dialog_real_name_commit layout, since the library finds the
    // binding by that layout id.
    return (DialogRealNameCommitBinding)bind(_bindingComponent, view, R.layout.dialog_real_name_commit);
  }
}
