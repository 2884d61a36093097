/*
 * Holds typed references to views of the activity_invite_award_v3 layout and to the click-handler
 * variable bound into it. A subclass passes the layout's views to the protected constructor, which
 * keeps twelve of them in final fields, and implements setHandlers; getHandlers returns the stored
 * handlers, or null before they are set. Instances come from the static inflate and bind methods.
 * Each of these passes this layout's id to the ViewDataBinding library, using the default
 * component unless one is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.drabenix.wawaji.activities.InviteAwardV3Activity;
import com.drabenix.wawaji.widget.InviteMarqueeView;
import com.drabenix.zww.R;

public abstract class ActivityInviteAwardV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvInviteRule;

  @NonNull
  public final InviteMarqueeView marqueeView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RelativeLayout layoutInviteRecord;

  @NonNull
  public final TextView tvTimeA;

  @NonNull
  public final TextView tvTimeB;

  @NonNull
  public final TextView tvTimeC;

  @NonNull
  public final TextView tvTimeD;

  @Bindable
  protected InviteAwardV3Activity.ClickHandlers mHandlers;

  /**
   * The views must arrive in this parameter order. Only those with a final field here are stored;
   * bg, close, tvInviteCode, tvRewardCount, layout, inviteCodeLayout, shareLayout and tvTimeE are
   * not.
   */
  protected ActivityInviteAwardV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvReward, TextView tvInviteCount,
      TextView tvInviteTitle, TextView tvInviteCode, TextView tvRewardCount, TextView tvInviteRule,
      ImageView bg, ImageView close, ConstraintLayout layout, LinearLayout inviteCodeLayout,
      LinearLayout shareLayout, InviteMarqueeView marqueeView, TextView tvNickname,
      RelativeLayout layoutInviteRecord, TextView tvTimeA, TextView tvTimeB, TextView tvTimeC,
      TextView tvTimeD, TextView tvTimeE) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvReward = tvReward;
    this.tvInviteCount = tvInviteCount;
    this.tvInviteTitle = tvInviteTitle;
    this.tvInviteRule = tvInviteRule;
    this.marqueeView = marqueeView;
    this.tvNickname = tvNickname;
    this.layoutInviteRecord = layoutInviteRecord;
    this.tvTimeA = tvTimeA;
    this.tvTimeB = tvTimeB;
    this.tvTimeC = tvTimeC;
    this.tvTimeD = tvTimeD;
  }

  /**
   * Implemented by the subclass, which decides when the handlers take effect on the views.
   */
  public abstract void setHandlers(@Nullable InviteAwardV3Activity.ClickHandlers handlers);

  @Nullable
  public InviteAwardV3Activity.ClickHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and becomes the parent only when attachToRoot is true; the
   * default component is filled in here.
   */
  @NonNull
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the next one end every inflate call in inflateInternal with
   * R.layout.activity_invite_award_v3.
   */
  @NonNull
  @Deprecated
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteAwardV3Binding>inflateInternal(inflater, R.layout.activity_invite_award_v3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInviteAwardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteAwardV3Binding>inflateInternal(inflater, R.layout.activity_invite_award_v3, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast in the overload below requires the
   * library to return a binding of this type for that layout.
   */
  public static ActivityInviteAwardV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteAwardV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteAwardV3Binding)bind(component, view, R.layout.activity_invite_award_v3);
  }
}
