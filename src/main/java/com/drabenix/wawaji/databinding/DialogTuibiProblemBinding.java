/*
 * Typed holder for the dialog_tuibi_problem layout with two clickable text views, two tip text
 * views and a handlers variable. The inflate and bind factories go through ViewDataBinding with
 * this layout id and return the concrete subclass. The caller then passes a TuibiProblemHandlers
 * to setHandlers, and the subclass turns it into click listeners for firstButton and secondButton
 * on the next rebind.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TuibiProblemDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogTuibiProblemBinding extends ViewDataBinding {
  /**
   * Holds the value last passed to setHandlers. executeBindings reads it to wire the button
   * clicks, and a null value leaves both buttons without listeners.
   */
  protected TuibiProblemDialogFragment.TuibiProblemHandlers handlers;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * The subclass calls this with views from its mapped array, and later sets click listeners on
   * the two button views.
   */
  protected DialogTuibiProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstButton, TextView secondButton, TextView tip1, TextView tip2,
      ImageView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  /**
   * The subclass implementation also schedules a rebind, so the listeners change when
   * executeBindings next runs rather than at once.
   */
  public abstract void setHandlers(@Nullable TuibiProblemDialogFragment.TuibiProblemHandlers handlers);

  @Nullable
  public TuibiProblemDialogFragment.TuibiProblemHandlers getHandlers() {
    return handlers;
  }

  @NonNull
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id along; inflateInternal uses it to pick and build the concrete binding.
    return ViewDataBinding.<DialogTuibiProblemBinding>inflateInternal(inflater, R.layout.dialog_tuibi_problem, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<DialogTuibiProblemBinding>inflateInternal(inflater, R.layout.dialog_tuibi_problem, null, false, component);
  }

  public static DialogTuibiProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTuibiProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind. view has to be the root of a dialog_tuibi_problem
    // layout.
    return (DialogTuibiProblemBinding)bind(component, view, R.layout.dialog_tuibi_problem);
  }
}
