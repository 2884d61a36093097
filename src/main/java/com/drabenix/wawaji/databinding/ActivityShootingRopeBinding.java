/*
 * Holds typed references to the views of the activity_shooting_rope layout, so callers reach them
 * as fields instead of looking them up by id. A caller gets an instance from one of the inflate
 * overloads, which build a new view tree from the layout resource, or from bind, which wraps a
 * tree that already exists. Both paths end in the data-binding library, which creates the concrete
 * subclass and hands each found view to the protected constructor. The fields are final and set
 * once there, so each keeps pointing at the same view for the life of the binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

/**
 * Abstract because only the Impl subclass in this package knows each view's slot in the mapped
 * array, and so only it can supply the constructor arguments.
 */
public abstract class ActivityShootingRopeBinding extends ViewDataBinding {

@NonNull
public final ImageView backgroundImage;

@NonNull
public final ImageView backgroundLeft;

@NonNull
public final ImageView backgroundRight;

@NonNull
public final ConstraintLayout controlGamersLayout;

@NonNull
public final ConstraintLayout controlViewerLayout;

@NonNull
public final TickerView currentCoins;

@NonNull
public final TickerView currentScore;

@NonNull
public final ImageView closeButton;

@NonNull
public final FrameLayout countDownLayout;

@NonNull
public final TextView countDownText;

@NonNull
public final LottieAnimationView countdownAnimation;

@NonNull
public final ImageView drop10Button;

@NonNull
public final ImageView drop20Button;

@NonNull
public final ImageView dropButton;

@NonNull
public final LinearLayout dropCountLayout;

@NonNull
public final ImageView drop5Button;

@NonNull
public final TextView dropLeftCount;

@NonNull
public final ImageView fireLeftButton;

@NonNull
public final ImageView fireMiddleButton;

@NonNull
public final ImageView fireRightButton;

@NonNull
public final FragmentContainerView fragmentContainerPull;

@NonNull
public final FrameLayout inSettleLayout;

@NonNull
public final ImageView gameRuleButton;

/**
 * Group is a ConstraintLayout helper that draws nothing itself; setting its visibility applies
 * that visibility to every view it references, so tipGroup shows or hides its views together.
 */
@NonNull
public final Group tipGroup;

/**
 * The avatar, shoot button, preparing icon and top layout fields each come as a set of three with
 * the suffixes 1p, 2p and 3p, one view per suffix. Changing the number of slots means adding a
 * field to every set plus a matching constructor parameter.
 */
@NonNull
public final ImageWithFrameView avatar1p;

@NonNull
public final ImageWithFrameView avatar2p;

@NonNull
public final ImageWithFrameView avatar3p;

@NonNull
public final ImageView shootButton1p;

@NonNull
public final ImageView shootButton2p;

@NonNull
public final ImageView shootButton3p;

@NonNull
public final LinearLayout noticeLayout;

@NonNull
public final MarqueeTextView noticeText;

@NonNull
public final LinearLayout payLayout;

@NonNull
public final ImageView preparingIcon1p;

@NonNull
public final ImageView preparingIcon2p;

@NonNull
public final ImageView preparingIcon3p;

@NonNull
public final LinearLayout scoreLayout;

@NonNull
public final FrameLayout topLayout1p;

@NonNull
public final FrameLayout topLayout2p;

@NonNull
public final FrameLayout topLayout3p;

@NonNull
public final StrokeTextView viewerCountText;

/**
 * Arguments come in a fixed positional order that must match the casts in the subclass. Many
 * neighbours share a type, for example drop10Button and drop20Button are both ImageView, so
 * swapping two of them would compile and wire the wrong view into a field.
 */
protected ActivityShootingRopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView backgroundImage, ImageView backgroundLeft, ImageView backgroundRight,
    TickerView currentCoins, TickerView currentScore, ImageView dropButton, ImageView drop10Button,
    ImageView drop20Button, ImageView drop5Button, TextView dropLeftCount, ImageView dropTip1,
    ImageView dropTip2, FragmentContainerView fragmentContainerPull,
    ImageWithFrameView avatar1p, ImageWithFrameView avatar2p, ImageWithFrameView avatar3p,
    ImageView fireLeftButton, ImageView fireMiddleButton, ImageView fireRightButton,
    ImageView shootButton1p, ImageView shootButton2p, ImageView shootButton3p,
    ImageView closeButton, ImageView gameRuleButton, ImageView gameSettleButton, ImageView inSettleImage,
    ImageView preparingIcon1p, ImageView preparingIcon2p, ImageView preparingIcon3p,
    ConstraintLayout controlGamersLayout, ConstraintLayout controlViewerLayout,
    FrameLayout countDownLayout, LinearLayout dropCountLayout, FrameLayout inSettleLayout,
    LinearLayout noticeLayout, LinearLayout optionsLayout, LinearLayout payLayout,
    LinearLayout scoreLayout, FrameLayout topLayout1p, FrameLayout topLayout2p, FrameLayout topLayout3p,
    LinearLayout viewerLayout, LottieAnimationView countdownAnimation, Group tipGroup,
    RelativeLayout topLayout, TextView countDownText, MarqueeTextView noticeText,
    TextView tipText1, StrokeTextView viewerCountText) {
  // The subclass passes 0 as the local field count, so the binding watches no observable data
  // fields.
  super(_bindingComponent, _root, _localFieldCount);
  this.backgroundImage = backgroundImage;
  this.backgroundLeft = backgroundLeft;
  this.backgroundRight = backgroundRight;
  this.currentCoins = currentCoins;
  this.currentScore = currentScore;
  this.dropButton = dropButton;
  this.drop10Button = drop10Button;
  this.drop20Button = drop20Button;
  this.drop5Button = drop5Button;
  this.dropLeftCount = dropLeftCount;
  this.fragmentContainerPull = fragmentContainerPull;
  this.avatar1p = avatar1p;
  this.avatar2p = avatar2p;
  this.avatar3p = avatar3p;
  this.fireLeftButton = fireLeftButton;
  this.fireMiddleButton = fireMiddleButton;
  this.fireRightButton = fireRightButton;
  this.shootButton1p = shootButton1p;
  this.shootButton2p = shootButton2p;
  this.shootButton3p = shootButton3p;
  this.closeButton = closeButton;
  this.gameRuleButton = gameRuleButton;
  this.preparingIcon1p = preparingIcon1p;
  this.preparingIcon2p = preparingIcon2p;
  this.preparingIcon3p = preparingIcon3p;
  this.controlGamersLayout = controlGamersLayout;
  this.controlViewerLayout = controlViewerLayout;
  this.countDownLayout = countDownLayout;
  this.dropCountLayout = dropCountLayout;
  this.inSettleLayout = inSettleLayout;
  this.noticeLayout = noticeLayout;
  this.payLayout = payLayout;
  this.scoreLayout = scoreLayout;
  this.topLayout1p = topLayout1p;
  this.topLayout2p = topLayout2p;
  this.topLayout3p = topLayout3p;
  this.countdownAnimation = countdownAnimation;
  this.tipGroup = tipGroup;
  this.countDownText = countDownText;
  this.noticeText = noticeText;
  this.viewerCountText = viewerCountText;
}

/**
 * Inflates with no parent and no attach, using the default component. The caller must place
 * getRoot() itself, for example with setContentView.
 */
@NonNull
public static ActivityShootingRopeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

/**
 * Uses the default component. root supplies layout parameters for the new tree and, when
 * attachToRoot is true, also becomes its parent.
 */
@NonNull
public static ActivityShootingRopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

/**
 * This overload and the next are where every inflate path ends; inflateInternal inflates
 * R.layout.activity_shooting_rope and returns the binding the library built for it.
 */
@NonNull
@Deprecated
public static ActivityShootingRopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
  return ViewDataBinding.<ActivityShootingRopeBinding>inflateInternal(inflater, R.layout.activity_shooting_rope, root, attachToRoot, component);
}

@NonNull
@Deprecated
public static ActivityShootingRopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
  // Passing a null parent means the layout parameters on the XML root are not resolved against any
  // container.
  return ViewDataBinding.<ActivityShootingRopeBinding>inflateInternal(inflater, R.layout.activity_shooting_rope, null, false, component);
}

/**
 * Wraps a tree already inflated from this same layout. The default component is null unless one
 * was set on DataBindingUtil.
 */
public static ActivityShootingRopeBinding bind(@NonNull View view) {
  return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static ActivityShootingRopeBinding bind(@NonNull View view, @Nullable Object component) {
  // The cast is needed because the base bind returns a plain ViewDataBinding; the layout id tells
  // the library which binding class to create.
  return (ActivityShootingRopeBinding)bind(component, view, R.layout.activity_shooting_rope);
}
}
