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

/**
 * Base type for the fragment_task layout binding. It holds the seven views that have ids, each
 * fixed at construction and never null.
 */
public abstract class FragmentTaskBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ConstraintLayout layoutAchievement;

  @NonNull
  public final ConstraintLayout layoutExchange;

  @NonNull
  public final ConstraintLayout layoutRoutine;

  @NonNull
  public final TextView tvAchievementCount;

  @NonNull
  public final TextView tvExchangeCount;

  @NonNull
  public final TextView tvRoutineCount;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideTop, ConstraintLayout layoutAchievement, ConstraintLayout layoutExchange,
      ConstraintLayout layoutRoutine, TextView tvAchievementCount, TextView tvExchangeCount,
      TextView tvRoutineCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideTop = guideTop;
    this.layoutAchievement = layoutAchievement;
    this.layoutExchange = layoutExchange;
    this.layoutRoutine = layoutRoutine;
    this.tvAchievementCount = tvAchievementCount;
    this.tvExchangeCount = tvExchangeCount;
    this.tvRoutineCount = tvRoutineCount;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The inflated view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskBinding>inflateInternal(inflater, R.layout.fragment_task, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated fragment_task layout.
   */
  public static FragmentTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaskBinding)bind(component, view, R.layout.fragment_task);
  }
}
