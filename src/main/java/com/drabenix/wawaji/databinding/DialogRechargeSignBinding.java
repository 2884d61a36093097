/*
 * Gives typed access to the views of the dialog_recharge_sign layout, which has seven day slots,
 * two progress bars, buy texts and a close image. Callers get an instance only through the static
 * inflate and bind factories. These hand the layout id to ViewDataBinding, which builds the
 * concrete DialogRechargeSignBindingImpl. That subclass resolves every view once and passes it up
 * through the constructor, so each field is fixed for the life of the binding. The class declares
 * no bound variables, so it only carries view references.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class DialogRechargeSignBinding extends ViewDataBinding {
  /**
   * Taken from the view with id close, which the subclass maps to slot 48.
   */
  public final ImageView closeImage;

  /**
   * Each day N from 1 to 7 has three images: iv_sign_N (the Icon field), iv_sign_N_select
   * (SelectIcon) and iv_sign_N_tab (TabIcon). The fields for all seven days follow this same
   * naming.
   */
  public final ImageView sign1Icon;

  public final ImageView sign1SelectIcon;

  public final ImageView sign1TabIcon;

  public final ImageView sign2Icon;

  public final ImageView sign2SelectIcon;

  public final ImageView sign2TabIcon;

  public final ImageView sign3Icon;

  public final ImageView sign3SelectIcon;

  public final ImageView sign3TabIcon;

  public final ImageView sign4Icon;

  public final ImageView sign4SelectIcon;

  public final ImageView sign4TabIcon;

  public final ImageView sign5Icon;

  public final ImageView sign5SelectIcon;

  public final ImageView sign5TabIcon;

  public final ImageView sign6Icon;

  public final ImageView sign6SelectIcon;

  public final ImageView sign6TabIcon;

  public final ImageView sign7Icon;

  public final ImageView sign7SelectIcon;

  public final ImageView sign7TabIcon;

  /**
   * progressBottom comes from progress_bottom and progressTop from progress_top. The subclass
   * reads them from slots 37 and 36.
   */
  public final ProgressBar progressBottom;

  public final ProgressBar progressTop;

  /**
   * buyText is tv_buy and hasBuyText is tv_has_buy. They sit in slots 47 and 46.
   */
  public final TextView buyText;

  public final TextView hasBuyText;

  /**
   * Each day has a coin text (tv_sign_N_coin) and a status text (tv_sign_N_status), paired in the
   * same 1 to 7 order as the images.
   */
  public final TextView sign1CoinText;

  public final TextView sign1StatusText;

  public final TextView sign2CoinText;

  public final TextView sign2StatusText;

  public final TextView sign3CoinText;

  public final TextView sign3StatusText;

  public final TextView sign4CoinText;

  public final TextView sign4StatusText;

  public final TextView sign5CoinText;

  public final TextView sign5StatusText;

  public final TextView sign6CoinText;

  public final TextView sign6StatusText;

  public final TextView sign7CoinText;

  public final TextView sign7StatusText;

  /**
   * A plain View rather than a widget subclass, so it offers only generic View methods.
   */
  public final View progressRightView;

  /**
   * The seven FrameLayout slot containers are accepted here but not assigned to any field. Code
   * using the binding can reach the children of each slot but not the slot container itself.
   * Parameter order must match the order in which the subclass passes its resolved views.
   */
  protected DialogRechargeSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, ImageView sign1Icon, ImageView sign1SelectIcon,
      ImageView sign1TabIcon, ImageView sign2Icon, ImageView sign2SelectIcon,
      ImageView sign2TabIcon, ImageView sign3Icon, ImageView sign3SelectIcon,
      ImageView sign3TabIcon, ImageView sign4Icon, ImageView sign4SelectIcon,
      ImageView sign4TabIcon, ImageView sign5Icon, ImageView sign5SelectIcon,
      ImageView sign5TabIcon, ImageView sign6Icon, ImageView sign6SelectIcon,
      ImageView sign6TabIcon, ImageView sign7Icon, ImageView sign7SelectIcon,
      ImageView sign7TabIcon, FrameLayout sign1Layout, FrameLayout sign2Layout,
      FrameLayout sign3Layout, FrameLayout sign4Layout, FrameLayout sign5Layout,
      FrameLayout sign6Layout, FrameLayout sign7Layout, ProgressBar progressBottom,
      ProgressBar progressTop, TextView buyText, TextView hasBuyText, TextView sign1CoinText,
      TextView sign1StatusText, TextView sign2CoinText, TextView sign2StatusText,
      TextView sign3CoinText, TextView sign3StatusText, TextView sign4CoinText,
      TextView sign4StatusText, TextView sign5CoinText, TextView sign5StatusText,
      TextView sign6CoinText, TextView sign6StatusText, TextView sign7CoinText,
      TextView sign7StatusText, View progressRightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.sign1Icon = sign1Icon;
    this.sign1SelectIcon = sign1SelectIcon;
    this.sign1TabIcon = sign1TabIcon;
    this.sign2Icon = sign2Icon;
    this.sign2SelectIcon = sign2SelectIcon;
    this.sign2TabIcon = sign2TabIcon;
    this.sign3Icon = sign3Icon;
    this.sign3SelectIcon = sign3SelectIcon;
    this.sign3TabIcon = sign3TabIcon;
    this.sign4Icon = sign4Icon;
    this.sign4SelectIcon = sign4SelectIcon;
    this.sign4TabIcon = sign4TabIcon;
    this.sign5Icon = sign5Icon;
    this.sign5SelectIcon = sign5SelectIcon;
    this.sign5TabIcon = sign5TabIcon;
    this.sign6Icon = sign6Icon;
    this.sign6SelectIcon = sign6SelectIcon;
    this.sign6TabIcon = sign6TabIcon;
    this.sign7Icon = sign7Icon;
    this.sign7SelectIcon = sign7SelectIcon;
    this.sign7TabIcon = sign7TabIcon;
    this.progressBottom = progressBottom;
    this.progressTop = progressTop;
    this.buyText = buyText;
    this.hasBuyText = hasBuyText;
    this.sign1CoinText = sign1CoinText;
    this.sign1StatusText = sign1StatusText;
    this.sign2CoinText = sign2CoinText;
    this.sign2StatusText = sign2StatusText;
    this.sign3CoinText = sign3CoinText;
    this.sign3StatusText = sign3StatusText;
    this.sign4CoinText = sign4CoinText;
    this.sign4StatusText = sign4StatusText;
    this.sign5CoinText = sign5CoinText;
    this.sign5StatusText = sign5StatusText;
    this.sign6CoinText = sign6CoinText;
    this.sign6StatusText = sign6StatusText;
    this.sign7CoinText = sign7CoinText;
    this.sign7StatusText = sign7StatusText;
    this.progressRightView = progressRightView;
  }

  /**
   * Uses the default component registered with DataBindingUtil. The root and attachToRoot
   * arguments keep their LayoutInflater meaning: root supplies layout params, and the view is
   * added to it only when attachToRoot is true.
   */
  public static DialogRechargeSignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the layout id resolves to this binding type. The explicit component is passed
   * through unchanged.
   */
  @Deprecated
  public static DialogRechargeSignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (DialogRechargeSignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_recharge_sign, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached anywhere and its root layout params
   * are not resolved against a container.
   */
  public static DialogRechargeSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRechargeSignBinding inflate(LayoutInflater inflater, Object component) {
    return (DialogRechargeSignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_recharge_sign, null, false, component);
  }

  /**
   * For a view tree already inflated from dialog_recharge_sign. It uses the default component.
   */
  public static DialogRechargeSignBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRechargeSignBinding bind(View view, Object component) {
    // The layout id is passed so the base class produces the binding that belongs to that layout.
    return (DialogRechargeSignBinding)bind(component, view, R.layout.dialog_recharge_sign);
  }
}
