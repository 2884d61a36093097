/*
 * Declares the view handles for the dialog_back_baji_list layout, a root ConstraintLayout and a
 * ViewPager2, plus static factories that inflate or bind that layout and return the concrete
 * binding. The overloads without a component use DataBindingUtil's default component and forward
 * to the deprecated variants, which call ViewDataBinding with the layout id. The layout declares
 * no variables, so there is no setter or getter here.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabenix.zww.R;

public abstract class DialogBackBajiListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ViewPager2 vpTubiRooms;

  /**
   * Both views come from the subclass's mapBindings result: the root from slot 0 and the pager
   * from slot 1.
   */
  protected DialogBackBajiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ViewPager2 vpTubiRooms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.vpTubiRooms = vpTubiRooms;
  }

  @NonNull
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the layout is added to root. When it is false, root only
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBackBajiListBinding>inflateInternal(inflater, R.layout.dialog_back_baji_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackBajiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // where it is needed.
    return ViewDataBinding.<DialogBackBajiListBinding>inflateInternal(inflater, R.layout.dialog_back_baji_list, null, false, component);
  }

  public static DialogBackBajiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackBajiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_back_baji_list, since bind picks the
    // binding class by layout id.
    return (DialogBackBajiListBinding)bind(component, view, R.layout.dialog_back_baji_list);
  }
}
