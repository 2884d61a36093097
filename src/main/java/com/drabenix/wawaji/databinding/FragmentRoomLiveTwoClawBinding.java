/*
 * Declares the binding type for the two-claw room layout, with one public field per view the
 * fragment works with, plus the click-handler object the layout can refer to. A generated subclass
 * builds it from the inflated views and stores each into its field through the protected
 * constructor. Callers obtain an instance only through the static inflate and bind methods. The
 * non-deprecated overloads supply the library's default component and funnel into the deprecated
 * ones, which inflate or bind R.layout.fragment_room_live_two_claw.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class FragmentRoomLiveTwoClawBinding extends ViewDataBinding {
  /**
   * Holds the fragment's click handlers. It stays null until a subclass assigns it, and
   * getHandlers returns it as is.
   */
  protected RoomLiveTwoClawFragment.ClickHandlers mHandlers;

  /**
   * Each view field is assigned exactly once, in the constructor, from the argument of the same
   * name, and cannot be reassigned afterwards because it is final.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView btnCatch;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView close;

  @NonNull
  public final StrokeTextView coinsText;

  @NonNull
  public final TextView currentCoins;

  @NonNull
  public final DanmakuView danmaku;

  @NonNull
  public final LotoNodePlayerView ijkHdVideo;

  @NonNull
  public final RelativeLayout ijkLayout;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final FrameLayout layoutCatch;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutDirection;

  @NonNull
  public final FrameLayout layoutGame;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView networkDesc;

  @NonNull
  public final FrameLayout onlineLayout;

  @NonNull
  public final ConstraintLayout onlineAwardLayout;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ConstraintLayout playerInfoLayout;

  @NonNull
  public final CircleImageView playerPortrait;

  @NonNull
  public final FrameLayout playerWait;

  @NonNull
  public final RelativeLayout prizeLayout;

  @NonNull
  public final ImageView qq;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView rules;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final ImageView switchMusic;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGameCountDown;

  @NonNull
  public final TextView tvMaintance;

  @NonNull
  public final MarqueeTextView tvNotice;

  @NonNull
  public final ImageView viewerIcon;

  @NonNull
  public final TextView viewerNum;

  @NonNull
  public final LinearLayout viewerNumLayout;

  @NonNull
  public final RecyclerView viewerRecycler;

  /** The watchers row (viewer_layout); the binding implementation looks it up by id. */
  public View viewerLayout;

  @NonNull
  public final ImageView vipMark;

  /**
   * Called by the subclass with the views it located in the inflated layout. _localFieldCount is
   * passed on to ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected FragmentRoomLiveTwoClawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, ImageView bgImg, ImageView btnCatch, ImageView btnSwitch,
      ImageView close, StrokeTextView coinsText, RelativeLayout controlLayout, TextView currentCoins,
      DanmakuView danmaku, LotoNodePlayerView ijkHdVideo, RelativeLayout ijkLayout,
      ImageView imgDown, ImageView imgLeft, ImageView imgRight, ImageView imgUp,
      RelativeLayout layout, FrameLayout layoutCatch, LinearLayout layoutControl,
      LinearLayout layoutDirection, FrameLayout layoutGame, ImageView loadingImage,
      LinearLayout noticeLayout, LinearLayout bottomLayout, TextView networkDesc,
      FrameLayout onlineLayout, ConstraintLayout onlineAwardLayout, ConstraintLayout playerLayout,
      ConstraintLayout playerInfoLayout, CircleImageView playerPortrait, FrameLayout playerWait,
      ProgressBar progress, RelativeLayout prizeLayout, ImageView qq, FrameLayout resultLayout,
      TextView resultText, TextView roomName, ImageView rules, ImageView signal,
      ImageView switchMusic, LinearLayout startLayout, LinearLayout topLayout, TextView tvCount,
      TextView tvCountDown, TextView tvDesc, TextView tvGameCountDown, TextView tvInfo,
      TextView tvMaintance, MarqueeTextView tvNotice, ImageView upIcon, ImageView viewerIcon,
      View viewHolder, View viewDivider, TextView viewerNum, LinearLayout viewerNumLayout,
      RecyclerView viewerRecycler, ImageView vipMark) {
    // The superclass constructor must run first; only after it do the field assignments below take
    // place.
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.bgImg = bgImg;
    this.btnCatch = btnCatch;
    this.btnSwitch = btnSwitch;
    this.close = close;
    this.coinsText = coinsText;
    this.currentCoins = currentCoins;
    this.danmaku = danmaku;
    this.ijkHdVideo = ijkHdVideo;
    this.ijkLayout = ijkLayout;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgUp = imgUp;
    this.layoutCatch = layoutCatch;
    this.layoutControl = layoutControl;
    this.layoutDirection = layoutDirection;
    this.layoutGame = layoutGame;
    this.loadingImage = loadingImage;
    this.noticeLayout = noticeLayout;
    this.networkDesc = networkDesc;
    this.onlineLayout = onlineLayout;
    this.onlineAwardLayout = onlineAwardLayout;
    this.playerLayout = playerLayout;
    this.playerInfoLayout = playerInfoLayout;
    this.playerPortrait = playerPortrait;
    this.playerWait = playerWait;
    this.prizeLayout = prizeLayout;
    this.qq = qq;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.roomName = roomName;
    this.rules = rules;
    this.signal = signal;
    this.switchMusic = switchMusic;
    this.topLayout = topLayout;
    this.tvCount = tvCount;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvGameCountDown = tvGameCountDown;
    this.tvMaintance = tvMaintance;
    this.tvNotice = tvNotice;
    this.viewerIcon = viewerIcon;
    this.viewerNum = viewerNum;
    this.viewerNumLayout = viewerNumLayout;
    this.viewerRecycler = viewerRecycler;
    this.vipMark = vipMark;
  }

  /**
   * Left to the subclass, which decides how the new handlers are stored and whether the views are
   * rebound; passing null is allowed by the annotation.
   */
  public abstract void setHandlers(@Nullable RoomLiveTwoClawFragment.ClickHandlers handlers);

  /**
   * Returns the last handlers a subclass stored, or null if none were set.
   */
  @Nullable
  public RoomLiveTwoClawFragment.ClickHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates under the given parent, so the root's layout parameters come from that parent, and
   * attaches the result only when attachToRoot is true. Uses the library's default binding
   * component.
   */
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the default component. Layout parameters on
   * the root therefore are not resolved against any container.
   */
  @NonNull
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here. The library inflates the fixed layout and returns the binding
   * created for it, typed to this class.
   */
  @NonNull
  @Deprecated
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomLiveTwoClawBinding>inflateInternal(inflater, R.layout.fragment_room_live_two_claw, root, attachToRoot, component);
  }

  /**
   * Same as above but always with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentRoomLiveTwoClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomLiveTwoClawBinding>inflateInternal(inflater, R.layout.fragment_room_live_two_claw, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentRoomLiveTwoClawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_room_live_two_claw. The result of the library's bind is
   * cast to this class, so a binding of another type would fail that cast.
   */
  @Deprecated
  public static FragmentRoomLiveTwoClawBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRoomLiveTwoClawBinding)bind(component, view, R.layout.fragment_room_live_two_claw);
  }
}
