package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

/**
 * Binding for R.layout.fragment_user_new. Only the views assigned in the constructor are exposed
 * as fields. The others passed in are reached from the root view.
 */
public abstract class FragmentUserNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageWithFrameView avatarFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final LinearLayout layoutItem5;

  @NonNull
  public final LinearLayout layoutItem6;

  @NonNull
  public final LinearLayout layoutItem7;

  @NonNull
  public final LinearLayout layoutItem8;

  @NonNull
  public final LinearLayout layoutItem9;

  @NonNull
  public final LinearLayout layoutItem10;

  @NonNull
  public final LinearLayout layoutItem11;

  @NonNull
  public final LinearLayout layoutItem12;

  @NonNull
  public final LinearLayout layoutItem13;

  @NonNull
  public final LinearLayout layoutItem14;

  @NonNull
  public final LinearLayout layoutItem15;

  @NonNull
  public final LinearLayout layoutItem16;

  @NonNull
  public final LinearLayout layoutItem17;

  @NonNull
  public final LinearLayout layoutItem18;

  @NonNull
  public final LinearLayout layoutItem19;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textItem1;

  @NonNull
  public final TextView textItem2;

  @NonNull
  public final TextView textItem3;

  @NonNull
  public final TextView textItem4;

  @NonNull
  public final TextView textItem5;

  @NonNull
  public final TextView textItem6;

  @NonNull
  public final TextView textItem7;

  @NonNull
  public final TextView textItem8;

  /**
   * Arguments are matched by position. Twenty are LinearLayout and eight are TextView, so a swap
   * still compiles but fills a field with the wrong view. The layoutItem numbers are not
   * positions: layoutSpacer sits between layoutItem2 and layoutItem3, so layoutItem3 is the eighth
   * view argument, not the seventh. layoutRelative likewise shifts layoutItem17 to 19 by one more.
   */
  protected FragmentUserNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageWithFrameView avatarFrame, ImageView iconBadge, ImageView iconImage, ImageView iconArrow,
      LinearLayout layoutItem1, LinearLayout layoutItem2, LinearLayout layoutSpacer,
      LinearLayout layoutItem3, LinearLayout layoutItem4, LinearLayout layoutItem5,
      LinearLayout layoutItem6, LinearLayout layoutItem7, LinearLayout layoutItem8,
      LinearLayout layoutItem9, LinearLayout layoutItem10, LinearLayout layoutItem11,
      LinearLayout layoutItem12, LinearLayout layoutItem13, LinearLayout layoutItem14,
      LinearLayout layoutItem15, LinearLayout layoutItem16, RelativeLayout layoutRelative,
      LinearLayout layoutItem17, LinearLayout layoutItem18, LinearLayout layoutItem19,
      View divider, FrameLayout frameLayout, TextView textItem1, TextView textItem2,
      TextView textItem3, TextView textItem4, TextView textItem5, TextView textItem6,
      TextView textItem7, TextView textItem8, ConstraintLayout rootLayout) {
    // The local field count is passed through unchanged. It sizes the set of observed fields the
    // base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrame = avatarFrame;
    this.iconImage = iconImage;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutItem5 = layoutItem5;
    this.layoutItem6 = layoutItem6;
    this.layoutItem7 = layoutItem7;
    this.layoutItem8 = layoutItem8;
    this.layoutItem9 = layoutItem9;
    this.layoutItem10 = layoutItem10;
    this.layoutItem11 = layoutItem11;
    this.layoutItem12 = layoutItem12;
    this.layoutItem13 = layoutItem13;
    this.layoutItem14 = layoutItem14;
    this.layoutItem15 = layoutItem15;
    this.layoutItem16 = layoutItem16;
    this.layoutItem17 = layoutItem17;
    this.layoutItem18 = layoutItem18;
    this.layoutItem19 = layoutItem19;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.textItem8 = textItem8;
  }

  /**
   * Uses the default binding component and a null parent, so the layout is inflated unattached.
   */
  @NonNull
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once. The return value is still
   * this binding.
   */
  @NonNull
  @Deprecated
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserNewBinding>inflateInternal(inflater, R.layout.fragment_user_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are dropped until the caller adds it somewhere.
    return ViewDataBinding.<FragmentUserNewBinding>inflateInternal(inflater, R.layout.fragment_user_new, null, false, component);
  }

  public static FragmentUserNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to fragment_user_new, so the view passed must be the root of that
    // layout.
    return (FragmentUserNewBinding)bind(component, view, R.layout.fragment_user_new);
  }
}
