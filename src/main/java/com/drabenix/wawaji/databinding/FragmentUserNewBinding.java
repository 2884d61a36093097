/*
 * Exposes the views of the fragment_user_new layout as public final fields and provides the static
 * inflate and bind entry points for that layout. A subclass passes the resolved views to the
 * constructor, which assigns the fields below from them. The inflate overloads without a component
 * add DataBindingUtil.getDefaultComponent() and end in inflateInternal with the layout id. bind
 * attaches to a view that was already inflated from this layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class FragmentUserNewBinding extends ViewDataBinding {
  /**
   * Typed as ImageWithFrameView from the app's widget package rather than ImageView, so callers
   * can use that class's own methods without a cast.
   */
  @NonNull
  public final ImageWithFrameView avatarFrame;

  @NonNull
  public final ImageView ivRealNameTag;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutSynthetize;

  @NonNull
  public final LinearLayout layoutCharge;

  @NonNull
  public final LinearLayout layoutCoins;

  @NonNull
  public final LinearLayout layoutPrize;

  @NonNull
  public final LinearLayout layoutGameRecord;

  @NonNull
  public final LinearLayout layoutSuggest;

  @NonNull
  public final LinearLayout layoutExchange;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutWelfareCode;

  @NonNull
  public final LinearLayout layoutMyJp;

  /**
   * The 12 in the name is not a position; this is the thirteenth LinearLayout parameter of the
   * constructor.
   */
  @NonNull
  public final LinearLayout layoutItem12;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutTicket;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final LinearLayout layoutTrophy;

  public final RelativeLayout layoutUserCenter;

  @NonNull
  public final LinearLayout layoutWelfare;

  @NonNull
  public final LinearLayout layoutYoungMode;

  @NonNull
  public final LinearLayout llVipLevel;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView tvRestCoins;

  @NonNull
  public final TextView tvRestGems;

  @NonNull
  public final TextView tvRestPoints;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final TextView tvVipType;

  /**
   * Arguments are matched by position. Twenty are LinearLayout and eight are TextView, so a swap
   * still compiles but fills a field with the wrong view. The layoutItem numbers are not
   * positions: layoutSpacer sits between layoutSynthetize and layoutCharge, so layoutCharge is the eighth
   * view argument, not the seventh. layoutUserCenter likewise shifts layoutWelfare to 19 by one more.
   */
  protected FragmentUserNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageWithFrameView avatarFrame, ImageView iconBadge, ImageView ivRealNameTag, ImageView iconArrow,
      LinearLayout layoutAddress, LinearLayout layoutSynthetize, LinearLayout layoutSpacer,
      LinearLayout layoutCharge, LinearLayout layoutCoins, LinearLayout layoutPrize,
      LinearLayout layoutGameRecord, LinearLayout layoutSuggest, LinearLayout layoutExchange,
      LinearLayout layoutHelp, LinearLayout layoutWelfareCode, LinearLayout layoutMyJp,
      LinearLayout layoutItem12, LinearLayout layoutMessage, LinearLayout layoutTicket,
      LinearLayout layoutSettings, LinearLayout layoutTrophy, RelativeLayout layoutUserCenter,
      LinearLayout layoutWelfare, LinearLayout layoutYoungMode, LinearLayout llVipLevel,
      View divider, FrameLayout frameLayout, TextView tvRestCoins, TextView tvRestGems,
      TextView tvRestPoints, TextView tvUserId, TextView tvUsername, TextView tvVipLevel,
      TextView tvVipTip, TextView tvVipType, ConstraintLayout rootLayout) {
    // The superclass keeps the component, the root view and the field count. Each assignment below
    // must pair a field with the parameter of the same name, because mixing up two views of the
    // same type still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarFrame = avatarFrame;
    this.ivRealNameTag = ivRealNameTag;
    this.layoutAddress = layoutAddress;
    this.layoutSynthetize = layoutSynthetize;
    this.layoutCharge = layoutCharge;
    this.layoutCoins = layoutCoins;
    this.layoutPrize = layoutPrize;
    this.layoutGameRecord = layoutGameRecord;
    this.layoutSuggest = layoutSuggest;
    this.layoutExchange = layoutExchange;
    this.layoutHelp = layoutHelp;
    this.layoutWelfareCode = layoutWelfareCode;
    this.layoutMyJp = layoutMyJp;
    this.layoutItem12 = layoutItem12;
    this.layoutMessage = layoutMessage;
    this.layoutTicket = layoutTicket;
    this.layoutSettings = layoutSettings;
    this.layoutTrophy = layoutTrophy;
    this.layoutUserCenter = layoutUserCenter;
    this.layoutWelfare = layoutWelfare;
    this.layoutYoungMode = layoutYoungMode;
    this.llVipLevel = llVipLevel;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.tvRestCoins = tvRestCoins;
    this.tvRestGems = tvRestGems;
    this.tvRestPoints = tvRestPoints;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
    this.tvVipLevel = tvVipLevel;
    this.tvVipTip = tvVipTip;
    this.tvVipType = tvVipType;
  }

  @NonNull
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view takes no layout params from a container; use the
    // three-argument overload when the parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A fragment that returns this view from onCreateView passes attachToRoot false, because the
    // fragment manager adds the view to the container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to inflateInternal unchanged, together with this layout's id.
    return ViewDataBinding.<FragmentUserNewBinding>inflateInternal(inflater, R.layout.fragment_user_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentUserNewBinding>inflateInternal(inflater, R.layout.fragment_user_new, null, false, component);
  }

  public static FragmentUserNewBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate, so both entry points get the
    // same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the fragment_user_new layout id resolving to a subclass of
    // FragmentUserNewBinding.
    return (FragmentUserNewBinding)bind(component, view, R.layout.fragment_user_new);
  }
}
