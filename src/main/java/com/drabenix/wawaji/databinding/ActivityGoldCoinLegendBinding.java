/*
 * Holds typed references to the views of the activity_gold_coin_legend layout and to the
 * click-handler variable bound into it, so the activity reaches its views without lookups. A
 * subclass resolves the views, passes them to the protected constructor, which keeps them in final
 * fields, and implements setHandlers. Callers get an instance only through the static inflate or
 * bind methods. Every one of them ends in the ViewDataBinding library with this layout's id and
 * the default binding component unless a component is given. The handlers live in mHandlers and
 * are read back with getHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

/**
 * Abstract so that the concrete binding alone decides how a new handlers object reaches the views;
 * the code outside works with this type and its public fields.
 */
public abstract class ActivityGoldCoinLegendBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAutoFire;

  @NonNull
  public final CheckBox cbGameSound;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final ImageView ivFireA;

  @NonNull
  public final ImageView ivFireB;

  @NonNull
  public final ImageView ivFireC;

  @NonNull
  public final TextView dropLeftCount;

  @NonNull
  public final ImageView ivDoubleScore;

  @NonNull
  public final ImageView ivDropCoin;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivFireD;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSettle;

  @NonNull
  public final ImageView ivStartGame;

  @NonNull
  public final RelativeLayout layoutAutoFire;

  @NonNull
  public final LinearLayout layoutButtonA;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutDoubleScore;

  @NonNull
  public final LinearLayout layoutDropCoin;

  @NonNull
  public final LinearLayout layoutDropCount;

  @NonNull
  public final LinearLayout layoutButtonB;

  @NonNull
  public final LinearLayout layoutButtonC;

  @NonNull
  public final LinearLayout layoutGameSound;

  @NonNull
  public final ConstraintLayout layoutGaming;

  @NonNull
  public final LinearLayout layoutLastFiveMin;

  @NonNull
  public final LinearLayout layoutOpt;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final StrokeTextView lottieCountdown;

  @NonNull
  public final ConstraintLayout maintance;

  @NonNull
  public final LotoNodePlayerView nodePlayerView;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final ImageWithFrameView playerPortrait;

  @NonNull
  public final FrameLayout playerWait;

  @NonNull
  public final ImageView signal;

  @NonNull
  public final StrokeTextView tvAutoFirCountDown;

  @NonNull
  public final TextView tvAutoFireStatus;

  /**
   * A TickerView from the ticker library, which animates a change of its text character by
   * character instead of replacing it at once.
   */
  @NonNull
  public final TickerView tvCoinsCount;

  @NonNull
  public final StrokeTextView tvCountDown;

  @NonNull
  public final TextView tvLockStatus;

  @NonNull
  public final StrokeTextView tvRule;

  @NonNull
  public final StrokeTextView tvTouchToShoot;

  @NonNull
  public final View underBg;

  @NonNull
  public final View upperBg;

  @NonNull
  public final RecyclerView watcherList;

  @NonNull
  public final TextView watcherNumber;

  // Views the activity reads under their ids' names that the constructor does not hand over; the
  // implementation takes the drops and the rule and VIP entries from their binding slots.
  public View topLayout;

  public View drop5;

  public View drop10;

  public View drop20;

  public View drawerRuleEntry;

  public View drawerTopUpEntry;

  public View drawerVipEntry;

  public ImageView ivDrawerToggle;

  public View watcherLayout;

  @Bindable
  protected GoldCoinLegendActivity.ClickHandlers mHandlers;

  /**
   * The subclass must pass the views in exactly this parameter order, since each position is
   * matched by type and meaning rather than by name. Parameters without a final field here, such
   * as content, notify, layoutLocking or vipMark, are not stored by this constructor.
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the binding
   * watches.
   */
  protected ActivityGoldCoinLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAutoFire, CheckBox cbGameSound, ImageView close, TextView content, TextView delay,
      View deliverLine, TextView dot1, TextView dot2, TextView dot3, ImageView ivFireA,
      ImageView ivFireB, ImageView ivFireC, TextView dropLeftCount, ImageView ivDoubleScore,
      ImageView ivDropCoin, ImageView ivLeft, ImageView ivFireD, ImageView ivRight,
      ImageView ivSettle, ImageView ivStartGame, RelativeLayout layoutAutoFire,
      LinearLayout layoutButtonA, LinearLayout layoutCountDown, LinearLayout layoutDoubleScore,
      LinearLayout layoutDropCoin, LinearLayout layoutDropCount, LinearLayout layoutButtonB,
      LinearLayout layoutButtonC, LinearLayout layoutGameSound, ConstraintLayout layoutGaming,
      LinearLayout layoutLastFiveMin, LinearLayout layoutLocking, LinearLayout layoutOpt,
      RelativeLayout layoutVideo, StrokeTextView lottieCountdown, ConstraintLayout maintance,
      LotoNodePlayerView nodePlayerView, TextView notify, LinearLayout notifyLayout,
      ImageWithFrameView playerPortrait, FrameLayout playerWait, ImageView signal,
      LinearLayout topLayout, StrokeTextView tvAutoFirCountDown, TextView tvAutoFireStatus,
      TickerView tvCoinsCount, StrokeTextView tvCountDown, TextView tvCountDownDesc,
      TextView tvLockStatus, StrokeTextView tvRule, StrokeTextView tvTouchToShoot, View underBg,
      View upperBg, ImageView vipMark, RecyclerView watcherList, TextView watcherNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is set once, here, so a view reference never changes for the binding's
    // life. The @NonNull marks hold only as long as the subclass passes a non-null view in each
    // position.
    this.cbAutoFire = cbAutoFire;
    this.cbGameSound = cbGameSound;
    this.close = close;
    this.delay = delay;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivFireA = ivFireA;
    this.ivFireB = ivFireB;
    this.ivFireC = ivFireC;
    this.dropLeftCount = dropLeftCount;
    this.ivDoubleScore = ivDoubleScore;
    this.ivDropCoin = ivDropCoin;
    this.ivLeft = ivLeft;
    this.ivFireD = ivFireD;
    this.ivRight = ivRight;
    this.ivSettle = ivSettle;
    this.ivStartGame = ivStartGame;
    this.layoutAutoFire = layoutAutoFire;
    this.layoutButtonA = layoutButtonA;
    this.layoutCountDown = layoutCountDown;
    this.layoutDoubleScore = layoutDoubleScore;
    this.layoutDropCoin = layoutDropCoin;
    this.layoutDropCount = layoutDropCount;
    this.layoutButtonB = layoutButtonB;
    this.layoutButtonC = layoutButtonC;
    this.layoutGameSound = layoutGameSound;
    this.layoutGaming = layoutGaming;
    this.layoutLastFiveMin = layoutLastFiveMin;
    this.layoutOpt = layoutOpt;
    this.layoutVideo = layoutVideo;
    this.lottieCountdown = lottieCountdown;
    this.maintance = maintance;
    this.nodePlayerView = nodePlayerView;
    this.notifyLayout = notifyLayout;
    this.playerPortrait = playerPortrait;
    this.playerWait = playerWait;
    this.signal = signal;
    this.tvAutoFirCountDown = tvAutoFirCountDown;
    this.tvAutoFireStatus = tvAutoFireStatus;
    this.tvCoinsCount = tvCoinsCount;
    this.tvCountDown = tvCountDown;
    this.tvLockStatus = tvLockStatus;
    this.tvRule = tvRule;
    this.tvTouchToShoot = tvTouchToShoot;
    this.underBg = underBg;
    this.upperBg = upperBg;
    this.watcherList = watcherList;
    this.watcherNumber = watcherNumber;
  }

  /**
   * In the concrete binding this stores the handlers, sets a dirty bit and schedules a rebind, so
   * listeners appear on the views only at the next binding pass. Passing null makes that pass
   * clear the click listeners.
   */
  public abstract void setHandlers(@Nullable GoldCoinLegendActivity.ClickHandlers handlers);

  /**
   * Returns whatever setHandlers last stored, or null before any call.
   */
  @Nullable
  public GoldCoinLegendActivity.ClickHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates without a parent, through the overload that passes a null root and attachToRoot
   * false, so the caller must add the returned root view itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityGoldCoinLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Per LayoutInflater's usual rules, root supplies layout parameters and becomes the parent only
   * when attachToRoot is true. The default binding component is filled in here.
   */
  @NonNull
  public static ActivityGoldCoinLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in this call or the next one, each passing
   * R.layout.activity_gold_coin_legend to inflateInternal together with the given component.
   */
  @NonNull
  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoldCoinLegendBinding>inflateInternal(inflater, R.layout.activity_gold_coin_legend, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoldCoinLegendBinding>inflateInternal(inflater, R.layout.activity_gold_coin_legend, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from this layout; the default component is filled in and
   * the work is done by the overload below.
   */
  public static ActivityGoldCoinLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires that the library returns a binding of this type for the layout id, which
   * holds when the view came from activity_gold_coin_legend.
   */
  @Deprecated
  public static ActivityGoldCoinLegendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoldCoinLegendBinding)bind(component, view, R.layout.activity_gold_coin_legend);
  }
}
