/*
 * Typed view holder for the activity_simple_list layout: a title bar with back button, title and
 * subtitle, head and foot containers, a page container, and a RecyclerView inside a
 * SmartRefreshLayout. Callers obtain it with inflate or bind, which hand the work to the
 * data-binding library. The library builds the subclass that finds each view and passes it to the
 * protected constructor, where the views are stored in final fields.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySimpleListBinding extends ViewDataBinding {

@NonNull
public final ImageView back;

@NonNull
public final FrameLayout footContainer;

@NonNull
public final FrameLayout headContainer;

@NonNull
public final FrameLayout pageLayout;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final SmartRefreshLayout refreshLayout;

@NonNull
public final TextView subTitle;

@NonNull
public final FrameLayout titleBar;

@NonNull
public final TextView tvTitle;

/**
 * The top_layout view arrives as topLayout and is stored as titleBar. pageLayout, footContainer
 * and headContainer are all FrameLayout, so their positional order must match the subclass's casts
 * or the wrong container ends up in a field.
 */
protected ActivitySimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView back, FrameLayout pageLayout, FrameLayout footContainer, FrameLayout headContainer,
    RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView subTitle,
    FrameLayout topLayout, TextView tvTitle) {
  super(_bindingComponent, _root, _localFieldCount);
  this.back = back;
  this.pageLayout = pageLayout;
  this.footContainer = footContainer;
  this.headContainer = headContainer;
  this.recyclerView = recyclerView;
  this.refreshLayout = refreshLayout;
  this.subTitle = subTitle;
  this.titleBar = topLayout;
  this.tvTitle = tvTitle;
}

@NonNull
public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent and the default component, so the caller must attach getRoot() itself.
  return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
  // Every inflate path reaches inflateInternal with R.layout.activity_simple_list.
  return ViewDataBinding.<ActivitySimpleListBinding>inflateInternal(inflater, R.layout.activity_simple_list, root, attachToRoot, component);
}

@NonNull
@Deprecated
public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
  return ViewDataBinding.<ActivitySimpleListBinding>inflateInternal(inflater, R.layout.activity_simple_list, null, false, component);
}

public static ActivitySimpleListBinding bind(@NonNull View view) {
  // Wraps a tree already inflated from this layout instead of inflating a new one.
  return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ActivitySimpleListBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast narrows the plain ViewDataBinding that the base bind returns.
  return (ActivitySimpleListBinding)bind(component, view, R.layout.activity_simple_list);
}
}
