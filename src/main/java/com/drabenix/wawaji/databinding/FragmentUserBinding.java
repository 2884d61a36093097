/*
 * Binding type for the fragment_user layout. It offers the same inflate and bind entry points as
 * the other bindings here, but has no public view fields and no bindable variables. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which pass the layout id to the library. The concrete subclass resolves the views and
 * passes them to the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * Parameters are in alphabetical name order, and callers must match it exactly. Nineteen of them
   * are ImageView, so swapping two neighbours still compiles but hands over the wrong view.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, View expirePoint, ImageView ivAddress, ImageWithFrameView ivAvatar,
      ImageView ivCatchHistory, ImageView ivCharge, ImageView ivChargeEgg, ImageView ivChargeHistory,
      ImageView ivHelp, ImageView ivInvite, ImageView ivMore, ImageView ivRealNameTag,
      ImageView ivSetting, ImageView ivUserInfo, ImageView ivVipMark, ImageView ivVoucher,
      ImageView ivWelfare, ImageView ivYoung, LinearLayout layoutAchieveTask,
      ConstraintLayout layoutAddress, LinearLayout layoutBar, ConstraintLayout layoutCharge,
      ConstraintLayout layoutChargeEgg, ConstraintLayout layoutChargeHistory,
      LinearLayout layoutCoins, LinearLayout layoutDolls, ConstraintLayout layoutGameHistory,
      LinearLayout layoutGems, ConstraintLayout layoutHelp, ConstraintLayout layoutInvite,
      LinearLayout layoutInviteCode, LinearLayout layoutMyAchieve, LinearLayout layoutMyJp,
      LinearLayout layoutMySoul, LinearLayout layoutPoints, ConstraintLayout layoutSetting,
      LinearLayout layoutSettings, LinearLayout layoutSettings2, LinearLayout layoutSettings3,
      LinearLayout layoutSettings4, LinearLayout layoutTicket, LinearLayout layoutTickets,
      LinearLayout layoutTrophy, ConstraintLayout layoutUserInfo, RelativeLayout layoutVip,
      ConstraintLayout layoutVoucher, ConstraintLayout layoutWelfare, ConstraintLayout layoutYoung,
      ImageView notificationIcon, View notificationRedPoint, ImageView setting, ImageView statusVip,
      ConstraintLayout topLayout, TextView tvCopy, TextView tvEggCount, TextView tvInviteCode,
      TextView tvInviteDesc, TextView tvRestCoins, TextView tvRestGems, TextView tvRestPoints,
      TextView tvUsername, TextView tvVipMark, TextView tvVipType, ConstraintLayout userCard) {
    // The superclass stores the component, the root view and the local field count, which the
    // subclass passes as 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A fragment that returns this view from onCreateView passes attachToRoot false, because the
    // fragment manager adds the view to the container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to the library unchanged; the default-component overloads above
    // supply it when the caller has none.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the fragment_user layout id resolves to a subclass of FragmentUserBinding;
    // the result is handed back without further checks.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
