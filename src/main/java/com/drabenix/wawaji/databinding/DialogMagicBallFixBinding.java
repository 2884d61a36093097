/*
 * Gives typed access to the dialog_magic_ball_fix layout: a close scale-image button, a confirm
 * text, and two radio images for the second and fifth reason rows. Each static inflate or bind
 * overload without a component substitutes DataBindingUtil.getDefaultComponent() and forwards to
 * the component overload, which passes R.layout.dialog_magic_ball_fix to ViewDataBinding. The
 * fields are filled only through the protected constructor, by argument position.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ScaleImageView;
import com.drabenix.zww.R;

public abstract class DialogMagicBallFixBinding extends ViewDataBinding {
  @NonNull
  public final ScaleImageView closeButton;

  @NonNull
  public final ImageView reasonFiveRadio;

  @NonNull
  public final ImageView reasonTwoRadio;

  @NonNull
  public final TextView confirmButton;

  /**
   * Stores the close button, confirm text and both radio images as fields; because assignment is
   * positional, DialogMagicBallFixBindingImpl must pass its views in exactly this order, e.g. its
   * slot 7 (close) first and slot 6 (confirm) second.
   */
  protected DialogMagicBallFixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView close, TextView confirm, RelativeLayout layoutReasonFive,
      RelativeLayout layoutReasonTwo, ImageView radio2, ImageView radio5, TextView tvMessage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = close;
    this.confirmButton = confirm;
    this.reasonTwoRadio = radio2;
    this.reasonFiveRadio = radio5;
  }

  @NonNull
  public static DialogMagicBallFixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload, so the
    // returned root is not yet in any view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMagicBallFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMagicBallFixBinding>inflateInternal(inflater, R.layout.dialog_magic_ball_fix, null, false, bindingComponent);
  }

  public static DialogMagicBallFixBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMagicBallFixBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogMagicBallFixBinding)bind(bindingComponent, view, R.layout.dialog_magic_ball_fix);
  }

  @NonNull
  public static DialogMagicBallFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent-aware form: root supplies the layout params and, when attachToRoot is true, also
    // receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMagicBallFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogMagicBallFixBinding>inflateInternal(inflater, R.layout.dialog_magic_ball_fix, root, attachToRoot, bindingComponent);
  }
}
