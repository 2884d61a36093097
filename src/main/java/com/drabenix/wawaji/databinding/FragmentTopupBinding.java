/*
 * Holds typed references to the views of the fragment_topup layout and the click-handler variable
 * bound to it. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one, which hand
 * the layout id to inflateInternal. bind does the same for a view that is already inflated. The
 * concrete subclass stores the handler through setHandles, and getHandles returns whatever was
 * last stored in mHandles.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.maincn.TopupFragment;
import com.drabenix.zww.R;

public abstract class FragmentTopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView descImg;

  @NonNull
  public final LinearLayout clickLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RecyclerView topUpRecycler;

  @NonNull
  public final TextView tvCurrentTickets;

  @NonNull
  public final TextView tvMostValue;

  @Bindable
  protected TopupFragment.VoucherClickHandler mHandles;

  protected FragmentTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView descImg, LinearLayout clickLayout, ConstraintLayout topLayout,
      RecyclerView topUpRecycler, TextView tvCurrentTickets, TextView tvMostValue,
      TextView tvTitle, TextView vipTip) {
    // The superclass keeps the component, root view and local field count; the view fields below
    // are final, so each one must be assigned here exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.descImg = descImg;
    this.clickLayout = clickLayout;
    this.topLayout = topLayout;
    this.topUpRecycler = topUpRecycler;
    this.tvCurrentTickets = tvCurrentTickets;
    this.tvMostValue = tvMostValue;
  }

  public abstract void setHandles(@Nullable TopupFragment.VoucherClickHandler handles);

  @Nullable
  public TopupFragment.VoucherClickHandler getHandles() {
    // Null until setHandles receives a handler, and null again after setHandles(null).
    return mHandles;
  }

  @NonNull
  public static FragmentTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root lets its layout params apply to the inflated root view even when attachToRoot
    // is false.
    return ViewDataBinding.<FragmentTopupBinding>inflateInternal(inflater, R.layout.fragment_topup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopupBinding>inflateInternal(inflater, R.layout.fragment_topup, null, false, component);
  }

  public static FragmentTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view of this layout; the cast assumes the layout id
    // resolves to a subclass of FragmentTopupBinding.
    return (FragmentTopupBinding)bind(component, view, R.layout.fragment_topup);
  }
}
