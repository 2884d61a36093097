/*
 * Gives typed access to the views of the fragment_charge_new layout. The static inflate and bind
 * factories create or attach a binding for that layout id through ViewDataBinding. The one- and
 * three-argument overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component. A concrete subclass locates the views and passes
 * them to the protected constructor, which keeps six of them in public final fields. Callers read
 * those fields once inflate or bind has returned.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drabenix.zww.R;

public abstract class FragmentChargeNewBinding extends ViewDataBinding {
  /**
   * Non-null once construction finishes, like every view field here; the subclass fills it from
   * the slot it maps banner_recharge to.
   */
  @NonNull
  public final BGABanner banner;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final FrameLayout layoutTabCard;

  @NonNull
  public final FrameLayout layoutTabCoin;

  @NonNull
  public final FrameLayout layoutTabVoucher;

  /**
   * Receives views that the subclass has already cast, in this parameter order. The first three
   * arguments go to ViewDataBinding, and the views that have fields are stored.
   */
  protected FragmentChargeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGABanner banner, FragmentContainerView fragmentContainerView,
      LinearLayout indicatorContainer, FrameLayout layoutBanner, FrameLayout layoutTabCard,
      FrameLayout layoutTabCoin, FrameLayout layoutTabVoucher, ConstraintLayout llTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicatorContainer = indicatorContainer;
    this.layoutBanner = layoutBanner;
    this.layoutTabCard = layoutTabCard;
    this.layoutTabCoin = layoutTabCoin;
    this.layoutTabVoucher = layoutTabVoucher;
  }

  @NonNull
  public static FragmentChargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as inflate(inflater, null, false). The view is created without a
    // parent, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout params are not resolved against any container,
    // and nothing is attached.
    return ViewDataBinding.<FragmentChargeNewBinding>inflateInternal(inflater, R.layout.fragment_charge_new, null, false, component);
  }

  @NonNull
  public static FragmentChargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root (if not null)
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeNewBinding>inflateInternal(inflater, R.layout.fragment_charge_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeNewBinding bind(@NonNull View view) {
    // The view must come from fragment_charge_new; bind looks the binding up for that layout and
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChargeNewBinding)bind(component, view, R.layout.fragment_charge_new);
  }
}
