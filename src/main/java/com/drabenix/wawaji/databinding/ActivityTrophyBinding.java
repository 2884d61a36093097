/*
 * Gives typed access to the views of the activity_trophy layout, either by inflating it or by
 * attaching to an existing root. Each inflate and bind overload delegates to the library with this
 * layout's id. The library creates the concrete subclass, which supplies the views through the
 * protected constructor. Five views are kept as final fields, assigned once and not changed
 * afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class ActivityTrophyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExplosion;

  @NonNull
  public final RecyclerView rvMonster;

  @NonNull
  public final RecyclerView rvWeaponsTop;

  @NonNull
  public final TextView tvExplosionCount;

  @NonNull
  public final StrokeGradientTextView tvExplosionDesc;

  /**
   * Takes fourteen views in a fixed order but keeps only five of them, so the back button, titles,
   * background image and footer are not reachable through this type.
   */
  protected ActivityTrophyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView ivExplosion, ImageView ivExplosionBg, ImageView ivExplosionTitle,
      ImageView ivMonsterTitle, FrameLayout layoutPageFoot, RecyclerView rvMonster,
      RecyclerView rvWeaponsTop, FrameLayout topLayout, TextView tvExplosionCount,
      StrokeGradientTextView tvExplosionDesc, TextView tvMonsterDesc, TextView tvTitle,
      ImageView tvWeaponsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExplosion = ivExplosion;
    this.rvMonster = rvMonster;
    this.rvWeaponsTop = rvWeaponsTop;
    this.tvExplosionCount = tvExplosionCount;
    this.tvExplosionDesc = tvExplosionDesc;
  }

  @NonNull
  public static ActivityTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component and defers to the overload that accepts one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_trophy under root, attaching the result only when attachToRoot is true.
    return ViewDataBinding.<ActivityTrophyBinding>inflateInternal(inflater, R.layout.activity_trophy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller receives a detached root and must
    // attach it itself.
    return ViewDataBinding.<ActivityTrophyBinding>inflateInternal(inflater, R.layout.activity_trophy, null, false, component);
  }

  public static ActivityTrophyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrophyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_trophy; the library's result is cast to this type.
    return (ActivityTrophyBinding)bind(component, view, R.layout.activity_trophy);
  }
}
