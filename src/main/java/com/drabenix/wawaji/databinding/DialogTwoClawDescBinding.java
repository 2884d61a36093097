/*
 * Abstract binding for the dialog_two_claw_desc layout. It exposes the layout's picture views,
 * rounded container and description text as final fields, and holds a handler object that a
 * concrete subclass attaches to its views. Callers get an instance from an inflate overload, or
 * from bind on a view already inflated from this layout. Overloads without a component argument
 * fall back to DataBindingUtil's default component. The handler is stored with setHandlers and
 * read back with getHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TwoClawDescDialog;
import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;
import com.drabenix.zww.R;

public abstract class DialogTwoClawDescBinding extends ViewDataBinding {
  public final ImageView ivDesc;

  public final ImageView ivDesc2;

  public final RoundCornerConstraintLayout roundLayout;

  public final TextView tvDesc;

  // The step pictures and the step text under the names the step listeners use.
  public final ImageView ivStepOne;

  public final ImageView ivStepTwo;

  public final TextView tvStepDesc;

  /**
   * Stored only by the subclass's setHandlers, and null until that call; getHandlers returns it as
   * is.
   */
  protected TwoClawDescDialog.TwoClawDescHandlers mHandlers;

  protected DialogTwoClawDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDesc, ImageView ivDesc2, RoundCornerConstraintLayout roundLayout, TextView tip1,
      TextView tip2, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDesc = ivDesc;
    this.ivDesc2 = ivDesc2;
    this.roundLayout = roundLayout;
    this.tvDesc = tvDesc;
    // These three fields are aliases, not extra views: each holds the same object as ivDesc,
    // ivDesc2 and tvDesc in turn, so a change through either name affects one view.
    this.ivStepOne = ivDesc;
    this.ivStepTwo = ivDesc2;
    this.tvStepDesc = tvDesc;
  }

  public abstract void setHandlers(TwoClawDescDialog.TwoClawDescHandlers handlers);

  public TwoClawDescDialog.TwoClawDescHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  public static DialogTwoClawDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoClawDescBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogTwoClawDescBinding>inflateInternal(inflater, R.layout.dialog_two_claw_desc, null, false, component);
  }

  @Deprecated
  public static DialogTwoClawDescBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogTwoClawDescBinding>inflateInternal(inflater, R.layout.dialog_two_claw_desc, root, attachToRoot, component);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static DialogTwoClawDescBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_two_claw_desc, using the default component.
   */
  public static DialogTwoClawDescBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoClawDescBinding bind(View view, Object component) {
    return (DialogTwoClawDescBinding)bind(component, view, R.layout.dialog_two_claw_desc);
  }
}
