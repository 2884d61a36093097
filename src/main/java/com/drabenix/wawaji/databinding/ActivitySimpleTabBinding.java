/*
 * Typed view holder for the activity_simple_tab layout: back button, title, subtitle, head and
 * foot containers, a TabLayout and a ViewPager. inflate and bind let the data-binding library
 * build the subclass, which passes each found view to the protected constructor for storage in
 * final fields. The tabs and the pager are exposed as separate fields and nothing here connects
 * them, so the caller must link them itself, for example with tabs.setupWithViewPager(viewPager).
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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.zww.R;

public abstract class ActivitySimpleTabBinding extends ViewDataBinding {

@NonNull
public final ImageView back;

@NonNull
public final FrameLayout footContainer;

@NonNull
public final FrameLayout headContainer;

@NonNull
public final TextView subTitle;

@NonNull
public final TabLayout tabs;

@NonNull
public final TextView tvTitle;

@NonNull
public final ViewPager viewPager;

/**
 * Arguments follow the order of the subclass's casts. footContainer and headContainer share the
 * FrameLayout type, so swapping them would compile and cross the two containers.
 */
protected ActivitySimpleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView back, LinearLayout pageLayout, FrameLayout footContainer, FrameLayout headContainer,
    TextView subTitle, TabLayout tabs, FrameLayout topLayout, TextView tvTitle,
    ViewPager viewPager) {
  super(_bindingComponent, _root, _localFieldCount);
  this.back = back;
  this.footContainer = footContainer;
  this.headContainer = headContainer;
  this.subTitle = subTitle;
  this.tabs = tabs;
  this.tvTitle = tvTitle;
  this.viewPager = viewPager;
}

@NonNull
public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent and the default component, so the caller attaches getRoot() itself.
  return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@NonNull
@Deprecated
public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
  // Every inflate path ends in inflateInternal with R.layout.activity_simple_tab.
  return ViewDataBinding.<ActivitySimpleTabBinding>inflateInternal(inflater, R.layout.activity_simple_tab, root, attachToRoot, component);
}

@NonNull
@Deprecated
public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
  return ViewDataBinding.<ActivitySimpleTabBinding>inflateInternal(inflater, R.layout.activity_simple_tab, null, false, component);
}

public static ActivitySimpleTabBinding bind(@NonNull View view) {
  // Wraps a tree already inflated from this layout, using the default component, which is null
  // unless one was set.
  return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ActivitySimpleTabBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast narrows the plain ViewDataBinding that the base bind returns.
  return (ActivitySimpleTabBinding)bind(component, view, R.layout.activity_simple_tab);
}
}
