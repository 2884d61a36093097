/*
 * Gives typed access to the refresh layout and the recycler view of fragment_charge_type_list. The
 * static inflate and bind factories route to ViewDataBinding with that layout id. The
 * non-deprecated overloads supply DataBindingUtil's default component. A concrete subclass passes
 * both located views to the protected constructor, which stores them in public final fields for
 * callers to use once inflate or bind returns.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentChargeTypeListBinding extends ViewDataBinding {
  /**
   * Filled from the slot that recycler_view maps to; it is non-null after construction.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentChargeTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentChargeTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeTypeListBinding>inflateInternal(inflater, R.layout.fragment_charge_type_list, null, false, component);
  }

  @NonNull
  public static FragmentChargeTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root; otherwise root, if not null, only
    // shapes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeTypeListBinding>inflateInternal(inflater, R.layout.fragment_charge_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeTypeListBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_charge_type_list; the looked-up binding is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChargeTypeListBinding)bind(component, view, R.layout.fragment_charge_type_list);
  }
}
