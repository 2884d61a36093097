/*
 * Gives typed access to the views of the activity_top_up_new layout, either by inflating that
 * layout or by attaching to a root that is already inflated. Every static inflate and bind
 * overload ends in the data binding library's inflateInternal or bind call with this layout's id.
 * The library returns a concrete subclass, which passes the view references up through the
 * protected constructor. The fields are assigned once there and never reassigned, so they stay
 * valid for as long as the binding lives.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drabenix.zww.R;

public abstract class ActivityTopUpNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final BGABanner bannerRecharge;

  @NonNull
  public final ImageView descimg;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutVoucher;

  @NonNull
  public final RecyclerView recyclerMonthCard;

  @NonNull
  public final RecyclerView topUpRecycler;

  @NonNull
  public final TextView tvMostValue;

  @NonNull
  public final AppCompatTextView tvMyCoins;

  /**
   * Receives every view the subclass looked up, in a fixed parameter order. Only ten of them are
   * kept as fields, so layoutCharge, topLayout and vipTip cannot be reached through this type.
   */
  protected ActivityTopUpNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, BGABanner bannerRecharge, ImageView descimg,
      LinearLayout indicatorContainer, LinearLayout layoutBanner, FrameLayout layoutCharge,
      LinearLayout layoutVoucher, RecyclerView recyclerMonthCard, RelativeLayout topLayout,
      RecyclerView topUpRecycler, TextView tvMostValue, AppCompatTextView tvMyCoins,
      TextView vipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bannerRecharge = bannerRecharge;
    this.descimg = descimg;
    this.indicatorContainer = indicatorContainer;
    this.layoutBanner = layoutBanner;
    this.layoutVoucher = layoutVoucher;
    this.recyclerMonthCard = recyclerMonthCard;
    this.topUpRecycler = topUpRecycler;
    this.tvMostValue = tvMostValue;
    this.tvMyCoins = tvMyCoins;
  }

  @NonNull
  public static ActivityTopUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component and defers to the four-argument overload, so both
    // overloads produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which layout is inflated; root and attachToRoot behave as they do for
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityTopUpNewBinding>inflateInternal(inflater, R.layout.activity_top_up_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopUpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopUpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopUpNewBinding>inflateInternal(inflater, R.layout.activity_top_up_new, null, false, component);
  }

  public static ActivityTopUpNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopUpNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of activity_top_up_new; the library's result
    // is cast to this type.
    return (ActivityTopUpNewBinding)bind(component, view, R.layout.activity_top_up_new);
  }
}
