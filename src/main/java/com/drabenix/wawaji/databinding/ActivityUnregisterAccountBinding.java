/*
 * Gives typed access to the views of the activity_unregister_account layout and holds the click
 * handlers that the layout's buttons use. The inflate and bind overloads delegate to the library
 * with this layout's id and return the concrete subclass. That subclass stores views through the
 * protected constructor and implements setHandles. The handlers, read back through getHandles, are
 * the only state that can change after construction.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.UnregisterAccountActivity;
import com.drabenix.zww.R;

public abstract class ActivityUnregisterAccountBinding extends ViewDataBinding {
  /**
   * Handlers last passed to setHandles. This is null until setHandles is first called, and the
   * concrete binding reads it when it attaches click listeners.
   */
  protected UnregisterAccountActivity.ButtonHandlers mHandles;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView unregisterButton;

  @NonNull
  public final TextView remind3Text;

  @NonNull
  public final TextView remind4Text;

  /**
   * Takes eight views in order and keeps four; icon, topLayout, tvRiskWarning and tvUnregisterDesc
   * are not exposed as fields.
   */
  protected ActivityUnregisterAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, ImageView icon, RelativeLayout topLayout,
      TextView unregisterButton, TextView remind3Text, TextView remind4Text, TextView tvRiskWarning,
      TextView tvUnregisterDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.unregisterButton = unregisterButton;
    this.remind3Text = remind3Text;
    this.remind4Text = remind4Text;
  }

  /**
   * Implementations store the handlers and schedule a rebind that attaches or removes the two
   * buttons' click listeners.
   */
  public abstract void setHandles(@Nullable UnregisterAccountActivity.ButtonHandlers handles);

  @Nullable
  public UnregisterAccountActivity.ButtonHandlers getHandles() {
    return mHandles;
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_unregister_account under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityUnregisterAccountBinding>inflateInternal(inflater, R.layout.activity_unregister_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the returned root detached for the caller to
    // place.
    return ViewDataBinding.<ActivityUnregisterAccountBinding>inflateInternal(inflater, R.layout.activity_unregister_account, null, false, component);
  }

  public static ActivityUnregisterAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnregisterAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of activity_unregister_account; the library's result is
    // cast to this type.
    return (ActivityUnregisterAccountBinding)bind(component, view, R.layout.activity_unregister_account);
  }
}
