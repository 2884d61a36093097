/*
 * Declares the typed binding whose bind and inflate methods all use the fragment_single_recycler
 * layout id. Overloads without a component argument fill in DataBindingUtil's default component.
 * Inflating without a parent passes null and false. Every path ends in ViewDataBinding's bind or
 * inflateInternal, whose result is cast to this type. Only the root ConstraintLayout is kept as a
 * field.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Abstract type; a subclass resolves the views and calls the protected constructor with them in
 * parameter order.
 */
public abstract class FragmentRoomLiveTuibiNewBinding extends ViewDataBinding {


  /**
   * Assigned from the rootLayout parameter in the constructor. The field and the parameter share a
   * name, so the this. prefix is what selects the field.
   */
  public final ConstraintLayout rootLayout;

  /**
   * The parameter list differs from the fragment_room_live_tuibi binding. It adds a shadow player
   * view, diamond and gold gift layouts and a left-coin hint. Among others, it has no checkbox,
   * fragment container, press-box or open-box views.
   */
  protected FragmentRoomLiveTuibiNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bajiLayout, ImageView bgImg,
      ImageView btnRoomFeedback, Button btnTopView, ImageView close, RelativeLayout controlLayout,
      TickerView currentCoins, TickerView currentDiamond, DanmakuView danmaku, TableLayout hudView,
      ImageView iconBaji, LotoNodePlayerView ijkHdVideo, LotoNodePlayerView ijkHdVideoShadow,
      RelativeLayout ijkLayout, ImageView imgStart, ImageView imgStartVip, ImageView ivBajiStatus,
      ConstraintLayout layout,
      RelativeLayout layoutAnim, ConstraintLayout layoutBaji, ImageView layoutDetail,
      FrameLayout layoutDetailFrame, LinearLayout layoutDiamond,
      LinearLayoutCompat layoutDiamondGift, LinearLayoutCompat layoutDropCoin,
      LinearLayoutCompat layoutGoldGift,
      LinearLayoutCompat layoutLeftCoins, LinearLayout layoutNotice,
      FrameLayout layoutOnline1, FrameLayout layoutOnline2, FrameLayout layoutOnline3,
      ConstraintLayout layoutOnlineAward, LinearLayout layoutPay,
      RelativeLayout loading, LottieAnimationView lottieCountdown, TextView networkDesc,
      ImageView onlineBg, ImageView onlineJpIcon, CircleImageView onlinePlayerAvatar1,
      CircleImageView onlinePlayerAvatar2, CircleImageView onlinePlayerAvatar3,
      ImageView onlinePlayerCrown1, ImageView onlinePlayerCrown2, ImageView onlinePlayerCrown3,
      ImageView onlinePlayerOuter1, ImageView onlinePlayerOuter2, ImageView onlinePlayerOuter3,
      LinearLayout onlyVip, ImageWithFrameView playerPortrait, FrameLayout playerWait,
      RoundProgressBar progress, ImageView qq, ConstraintLayout rootLayout,
      ImageView rules, ImageView signal, LinearLayout start, StrokeTextView startPrice,
      StrokeTextView startPriceVip, ImageView switchMusic, LinearLayout topLayout, StrokeTextView tvAutoDrop,
      StrokeTextView tvBajiCount, TextView tvBajiStatus, StrokeTextView tvChargeText,
      StrokeTextView tvCount, TextView tvCountDownDesc, StrokeTextView tvCountVip,
      TextView tvDelay, StrokeTextView tvDetail, StrokeTextView tvDropCoinCount,
      StrokeTextView tvGameCountDown, StrokeTextView tvLeftCoinHint, TickerView tvLeftCoins,
      TextView tvMaintance, MarqueeTextView tvNotice, View viewHolder, RelativeLayout viewerLayout,
      TextView viewerNum, LinearLayout viewerNumLayout, RecyclerView viewerRecycler,
      ImageView vipMark, ImageView wiper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static FragmentRoomLiveTuibiNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding bind(View view,
      java.lang.Object bindingComponent) {
    // The view passed in must hold fragment_single_recycler, the id used here, for the cast of the
    // lookup result to this type to hold.
    return (FragmentRoomLiveTuibiNewBinding)bind(bindingComponent, view, R.layout.fragment_single_recycler);
  }

  /**
   * Inflates with no parent through the component overload, which uses the default component.
   */
  public static FragmentRoomLiveTuibiNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the new tree is added to root.
   */
  public static FragmentRoomLiveTuibiNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, java.lang.Object bindingComponent) {
    // Inflates fragment_single_recycler and binds it in one step. The cast requires that layout id
    // to resolve to a binding of this type.
    return (FragmentRoomLiveTuibiNewBinding)inflateInternal(inflater, R.layout.fragment_single_recycler, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiNewBinding inflate(LayoutInflater inflater,
      java.lang.Object bindingComponent) {
    // Same path as the one-argument inflate but with a caller-given component: the parent is null
    // and nothing is attached.
    return (FragmentRoomLiveTuibiNewBinding)inflateInternal(inflater, R.layout.fragment_single_recycler, null, false, bindingComponent);
  }
}
