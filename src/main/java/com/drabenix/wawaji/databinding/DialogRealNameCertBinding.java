/*
 * Declares the binding type for the dialog_real_name_cert layout. It exposes the cancel button,
 * confirm button and arrow image as fields and holds a RealNameCertDialogFragment.Handlers
 * variable, leaving setHandlers to a subclass that wires the clicks. The static inflate and bind
 * methods pass the layout resource id to the data binding library, which builds the concrete
 * binding and returns it cast to this type. The overloads without a component argument delegate to
 * the deprecated ones, passing the library's default component.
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

import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogRealNameCertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Returned by getHandlers and assigned by the subclass's setHandlers, which also schedules a
   * rebind.
   */
  protected RealNameCertDialogFragment.Handlers handlers;

  /**
   * The subclass supplies the view arguments in the order it reads them from its bindings array;
   * for example, cancelButton comes from slot 2 and confirmButton from slot 1.
   */
  protected DialogRealNameCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView desc,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout layoutBg, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.arrowImage = arrowImage;
  }

  @Nullable
  public RealNameCertDialogFragment.Handlers getHandlers() {
    return handlers;
  }

  /**
   * The subclass stores the value, sets a dirty bit and requests a rebind, so the button listeners
   * follow the new handlers.
   */
  public abstract void setHandlers(@Nullable RealNameCertDialogFragment.Handlers Handlers);

  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return (DialogRealNameCertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_cert, null, false, _bindingComponent);
  }

  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root; the cast relies on the
    // library returning the binding registered for this layout id.
    return (DialogRealNameCertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_real_name_cert, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogRealNameCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogRealNameCertBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view has to be the root of a dialog_real_name_cert layout, because the library matches
    // the binding by that layout id.
    return (DialogRealNameCertBinding)bind(_bindingComponent, view, R.layout.dialog_real_name_cert);
  }
}
