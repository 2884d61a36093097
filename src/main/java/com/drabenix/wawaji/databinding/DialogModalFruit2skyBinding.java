/*
 * Gives typed access to the dialog_modal_fruit2sky layout through public final fields: three
 * images and three linear layouts named first, second and third, a frame layout and a title text.
 * Each static inflate or bind overload without a component substitutes
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that passes
 * R.layout.dialog_modal_fruit2sky to ViewDataBinding. The fields are set only in the protected
 * constructor, so the subclass that builds the binding must supply views in its exact parameter
 * order.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class DialogModalFruit2skyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are assigned by position; since firstImage, secondImage and thirdImage share the
   * ImageView type, a caller that swaps two of them still compiles and runs but points the fields
   * at the wrong views.
   */
  protected DialogModalFruit2skyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      LinearLayout firstLayout, LinearLayout secondLayout, FrameLayout frameLayout,
      LinearLayout thirdLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.frameLayout = frameLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = title;
  }

  @NonNull
  public static DialogModalFruit2skyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false through the default component, so the
    // caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModalFruit2skyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogModalFruit2skyBinding>inflateInternal(inflater, R.layout.dialog_modal_fruit2sky, null, false, bindingComponent);
  }

  public static DialogModalFruit2skyBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModalFruit2skyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the binding found for this layout to be of this type.
    return (DialogModalFruit2skyBinding)bind(bindingComponent, view, R.layout.dialog_modal_fruit2sky);
  }

  @NonNull
  public static DialogModalFruit2skyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params; attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModalFruit2skyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogModalFruit2skyBinding>inflateInternal(inflater, R.layout.dialog_modal_fruit2sky, root, attachToRoot, bindingComponent);
  }
}
