/*
 * Declares the typed binding for the magic-ball screen layout. It exposes the layout's views as
 * final fields and holds one bindable click handler, whose setter is left to a subclass. The
 * static inflate and bind methods pass R.layout.activity_magic_ball to ViewDataBinding and cast
 * the result to this type. The view fields are set once in the constructor and cannot change
 * afterwards.
 */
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.MagicBallActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScaleImageView;
import com.drabenix.wawaji.widget.StrokeGradientText;
import com.drabenix.zww.R;

/**
 * Extends ViewDataBinding, so dirty tracking, rebind scheduling and root tagging come from the
 * library while subclasses implement the layout-specific parts.
 */
public abstract class ActivityMagicBallBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ScaleImageView leftImage;

  @NonNull
  public final StrokeGradientText countdownText;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView dot1Text;

  @NonNull
  public final TextView dot2Text;

  @NonNull
  public final TextView dot3Text;

  @NonNull
  public final StrokeGradientText strokeTextOne;

  @NonNull
  public final ScaleImageView rightImage;

  @NonNull
  public final StrokeGradientText strokeTextTwo;

  @NonNull
  public final ConstraintLayout maintanceLayout;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final ImageWithFrameView playerPortrait;

  @NonNull
  public final FrameLayout playerWaitLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final StrokeGradientText strokeTextThree;

  @NonNull
  public final StrokeGradientText strokeTextFour;

  @NonNull
  public final StrokeGradientText strokeTextFive;

  @NonNull
  public final ImageView signalImage;

  @NonNull
  public final ImageView vipMarkImage;

  @NonNull
  public final RecyclerView watcherList;

  @NonNull
  public final TextView watcherNumber;

  @Bindable
  protected MagicBallActivity.ControlClickHandler mClick;

  /**
   * Takes the view references that the subclass found in the inflated layout, in this fixed
   * parameter order, together with the count of observable local fields that ViewDataBinding
   * needs; the subclass passes 0.
   */
  protected ActivityMagicBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, RelativeLayout centerLayout, LinearLayout leftLayout,
      ScaleImageView leftImage, TextView contentText, StrokeGradientText countdownText,
      TextView delayText, TextView dot1Text, TextView dot2Text, TextView dot3Text,
      StrokeGradientText strokeTextOne, ScaleImageView rightImage,
      FragmentContainerView fragmentContainer, LinearLayout gameLayout,
      StrokeGradientText strokeTextTwo, ConstraintLayout contentLayout,
      ConstraintLayout maintanceLayout, TextView notifyText, LinearLayout notifyLayout,
      ImageWithFrameView playerPortrait, FrameLayout playerWaitLayout, TextView priceText,
      TextView rateText, StrokeGradientText strokeTextThree, StrokeGradientText strokeTextFour,
      StrokeGradientText strokeTextFive, ImageView signalImage, LinearLayout topLayout,
      ImageView vipMarkImage, RecyclerView watcherList, TextView watcherNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.leftLayout = leftLayout;
    this.leftImage = leftImage;
    this.countdownText = countdownText;
    this.delayText = delayText;
    this.dot1Text = dot1Text;
    this.dot2Text = dot2Text;
    this.dot3Text = dot3Text;
    this.strokeTextOne = strokeTextOne;
    this.rightImage = rightImage;
    this.strokeTextTwo = strokeTextTwo;
    this.maintanceLayout = maintanceLayout;
    this.notifyText = notifyText;
    this.notifyLayout = notifyLayout;
    this.playerPortrait = playerPortrait;
    this.playerWaitLayout = playerWaitLayout;
    this.priceText = priceText;
    this.rateText = rateText;
    this.strokeTextThree = strokeTextThree;
    this.strokeTextFour = strokeTextFour;
    this.strokeTextFive = strokeTextFive;
    this.signalImage = signalImage;
    this.vipMarkImage = vipMarkImage;
    this.watcherList = watcherList;
    this.watcherNumber = watcherNumber;
  }

  /**
   * Implemented by the subclass, which stores the handler, marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setClick(@Nullable MagicBallActivity.ControlClickHandler click);

  /**
   * Returns the handler last stored by setClick, or null before any call.
   */
  @Nullable
  public MagicBallActivity.ControlClickHandler getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app set
   * one.
   */
  @NonNull
  public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root. When attachToRoot is false, root only supplies layout params and the
   * returned binding's root view is not added to it.
   */
  @NonNull
  public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding built for R.layout.activity_magic_ball is of this type.
    return (ActivityMagicBallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_magic_ball, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself, for
    // example through setContentView(binding.getRoot()).
    return (ActivityMagicBallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_magic_ball, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from this layout, using the default component.
   */
  public static ActivityMagicBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMagicBallBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id; the cast assumes the view came from
    // R.layout.activity_magic_ball.
    return (ActivityMagicBallBinding)bind(component, view, R.layout.activity_magic_ball);
  }
}
