/*
 * Gives typed access to the views of fragment_player_show and holds one variable, a
 * PlayerShowFragment.PlayerShowHandlers object. The static inflate and bind factories pass that
 * layout id to ViewDataBinding, and the non-deprecated overloads supply DataBindingUtil's default
 * component. A concrete subclass passes the located views to the protected constructor, which
 * keeps five of them in public final fields. The subclass also implements setHandlers, which
 * stores the value in mHandlers and schedules a rebind that wires a click listener; getHandlers
 * reads the value back.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drabenix.wawaji.fragments.PlayerShowFragment;
import com.drabenix.wawaji.widget.toolbar.CollapsingToolbarLayout;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPlayerShowBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewStatusBar;

  /**
   * Written by the subclass's setHandlers; null until that runs, and it may be set back to null.
   */
  protected PlayerShowFragment.PlayerShowHandlers mHandlers;

  /**
   * The subclass casts each slot to the class in this parameter list; the five stored views are
   * non-null once construction ends.
   */
  protected FragmentPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, Toolbar toolbar, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Null is accepted; the subclass then removes the click listener on the next pass.
   */
  public abstract void setHandlers(@Nullable PlayerShowFragment.PlayerShowHandlers handlers);

  @Nullable
  public PlayerShowFragment.PlayerShowHandlers getHandlers() {
    // Returns the last value given to setHandlers, without waiting for a pending rebind.
    return mHandlers;
  }

  @NonNull
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerShowBinding>inflateInternal(inflater, R.layout.fragment_player_show, null, false, component);
  }

  @NonNull
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view joins root; otherwise root, if not null, only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerShowBinding>inflateInternal(inflater, R.layout.fragment_player_show, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayerShowBinding bind(@NonNull View view) {
    // The view must come from fragment_player_show; the looked-up binding is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlayerShowBinding)bind(component, view, R.layout.fragment_player_show);
  }
}
