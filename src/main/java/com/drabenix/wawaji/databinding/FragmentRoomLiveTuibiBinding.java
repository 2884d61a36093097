/*
 * Declares the typed binding for the fragment_room_live_tuibi layout. Callers get an instance in
 * one of two ways: bind attaches to a view that is already inflated, and inflate creates the view
 * tree. Each overload without a component argument passes DataBindingUtil's default component to
 * the overload that takes one. Every path ends in ViewDataBinding's bind or inflateInternal with
 * the same fixed layout id. The returned binding is cast to this abstract type, so whatever
 * subclass the data binding mapper picks for that id must extend this class.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import androidx.fragment.app.FragmentContainerView;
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
 * Abstract type handed to callers. A concrete subclass resolves the views and passes them in
 * through the protected constructor, and only the root ConstraintLayout is kept as a field.
 */
public abstract class FragmentRoomLiveTuibiBinding extends ViewDataBinding {


  /**
   * Root ConstraintLayout of the layout. It is assigned once in the constructor from the parameter
   * named root, not from _root.
   */
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The views arrive
   * in this exact parameter order, so a subclass must pass each resolved view in the matching
   * position.
   */
  protected FragmentRoomLiveTuibiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bajiLayout, ImageView bgImg, ImageView btnRoomFeedback, Button btnTopView,
      CheckBox cbSwitchDropCount, ImageView close, RelativeLayout controlLayout,
      TickerView currentCoins, TickerView currentDiamond, DanmakuView danmaku,
      FragmentContainerView fragmentContainer, TableLayout hudView, ImageView iconBaji,
      LotoNodePlayerView ijkHdVideo, RelativeLayout ijkLayout, ImageView imgStart,
      ImageView imgStartVip, ImageView ivBajiStatus, ImageView ivGifOpenBox,
      ImageView ivPressBoxProgress, ConstraintLayout layout, RelativeLayout layoutAnim,
      ConstraintLayout layoutBaji, ImageView layoutDetail, FrameLayout layoutDetailFrame,
      LinearLayout layoutDiamond, LinearLayoutCompat layoutDropCoin,
      FrameLayout layoutGifOpenBox, LinearLayoutCompat layoutLeftCoins,
      LinearLayout layoutNotice, FrameLayout layoutOnline1, FrameLayout layoutOnline2,
      FrameLayout layoutOnline3, ConstraintLayout layoutOnlineAward, LinearLayout layoutPay,
      FrameLayout layoutPressBox, RelativeLayout loading, LottieAnimationView lottieCountdown,
      TextView networkDesc, ImageView onlineBg, ImageView onlineJpIcon,
      CircleImageView onlinePlayerAvatar1, CircleImageView onlinePlayerAvatar2,
      CircleImageView onlinePlayerAvatar3, ImageView onlinePlayerCrown1,
      ImageView onlinePlayerCrown2, ImageView onlinePlayerCrown3,
      ImageView onlinePlayerOuter1, ImageView onlinePlayerOuter2,
      ImageView onlinePlayerOuter3, LinearLayout onlyVip,
      ImageWithFrameView playerPortrait, FrameLayout playerWait, RoundProgressBar progress,
      ImageView qq, ConstraintLayout root, ImageView rules, ImageView signal,
      LinearLayout start, StrokeTextView startPrice, StrokeTextView startPriceVip,
      ImageView switchMusic, LinearLayout topLayout, StrokeTextView tvAutoDrop,
      StrokeTextView tvBajiCount, TextView tvBajiStatus, StrokeTextView tvChargeText,
      StrokeTextView tvCount, TextView tvCountDownDesc, StrokeTextView tvCountVip,
      TextView tvDelay, StrokeTextView tvDetail, StrokeTextView tvDropCoinCount,
      StrokeTextView tvDropPrice, StrokeTextView tvGameCountDown, TickerView tvLeftCoins,
      TextView tvMaintance, MarqueeTextView tvNotice, StrokeTextView tvPressBoxProress,
      View viewHolder, RelativeLayout viewerLayout, TextView viewerNum,
      LinearLayout viewerNumLayout, RecyclerView viewerRecycler, ImageView vipMark,
      LinearLayout wifiStatus, ImageView wiper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
  }

  /**
   * The view must already hold the fragment_room_live_tuibi layout, because the layout id passed
   * further down is fixed.
   */
  public static FragmentRoomLiveTuibiBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(android.view.View)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiBinding bind(View view,
      java.lang.Object bindingComponent) {
    // ViewDataBinding.bind looks up a binding for this layout id. The cast requires that lookup to
    // return an instance of this class.
    return (FragmentRoomLiveTuibiBinding)bind(bindingComponent, view, R.layout.fragment_room_live_tuibi);
  }

  /**
   * Inflates with no parent. The component overload passes null and false, so no layout params
   * come from a parent and nothing is attached.
   */
  public static FragmentRoomLiveTuibiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new tree is added to root. When it is false, root is only given
   * to the inflater and nothing is attached.
   */
  public static FragmentRoomLiveTuibiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, java.lang.Object bindingComponent) {
    // inflateInternal inflates the fixed layout and binds the result in one step, and the result
    // is cast to this type.
    return (FragmentRoomLiveTuibiBinding)inflateInternal(inflater, R.layout.fragment_room_live_tuibi, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  public static FragmentRoomLiveTuibiBinding inflate(LayoutInflater inflater,
      java.lang.Object bindingComponent) {
    // Passes a null parent and false, which is the same path as the one-argument inflate but with
    // a caller-given component.
    return (FragmentRoomLiveTuibiBinding)inflateInternal(inflater, R.layout.fragment_room_live_tuibi, null, false, bindingComponent);
  }
}
