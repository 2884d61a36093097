/*
 * Declares the binding for the fragment_task layout: seven typed view references, set once by the
 * subclass constructor, plus static factories that inflate or bind that layout. Each
 * non-deprecated factory adds DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls ViewDataBinding with R.layout.fragment_task and casts the result
 * to this type.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout achievementEntry;

  @NonNull
  public final ConstraintLayout exchangeEntry;

  @NonNull
  public final ConstraintLayout dailyTaskEntry;

  @NonNull
  public final TextView achievementBadge;

  @NonNull
  public final TextView exchangeBadge;

  @NonNull
  public final TextView dailyTaskBadge;

  /**
   * _localFieldCount goes straight to the base class. The subclass passes the views in exactly
   * this parameter order, picking each one out of its slot array.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout achievementEntry, ConstraintLayout exchangeEntry,
      ConstraintLayout dailyTaskEntry, TextView achievementBadge, TextView exchangeBadge,
      TextView dailyTaskBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.achievementEntry = achievementEntry;
    this.exchangeEntry = exchangeEntry;
    this.dailyTaskEntry = dailyTaskEntry;
    this.achievementBadge = achievementBadge;
    this.exchangeBadge = exchangeBadge;
    this.dailyTaskBadge = dailyTaskBadge;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. root is nullable in this overload
    // but marked non-null in the one above.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  public static FragmentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as fragment_task and casts the result, so the view must come
    // from that layout.
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
