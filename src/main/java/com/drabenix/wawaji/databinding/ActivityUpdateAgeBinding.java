/*
 * Gives typed access to the views of the activity_update_age layout and holds the handlers object
 * that the layout's bindings use. The inflate and bind overloads delegate to the library with this
 * layout's id and return a concrete subclass. That subclass passes views through the protected
 * constructor and implements setHandlers. getHandlers returns whatever was last stored in
 * mHandlers.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.UpdateAgeActivity;
import com.drabenix.zww.R;

public abstract class ActivityUpdateAgeBinding extends ViewDataBinding {
  /**
   * Handlers last given to setHandlers; this is null until that method is first called.
   */
  protected UpdateAgeActivity.Handlers mHandlers;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final TextView ageText;

  /**
   * Receives five views but keeps three; birthdayLayout and topLayout are not exposed as fields.
   */
  protected ActivityUpdateAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout ageLayout, LinearLayout birthdayLayout,
      RelativeLayout topLayout, TextView ageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.ageLayout = ageLayout;
    this.ageText = ageText;
  }

  /**
   * Implementations are expected to store the handlers in mHandlers so getHandlers reflects them.
   */
  public abstract void setHandlers(@Nullable UpdateAgeActivity.Handlers handlers);

  @Nullable
  public UpdateAgeActivity.Handlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_update_age under root, attaching the result only if attachToRoot is true.
    return ViewDataBinding.<ActivityUpdateAgeBinding>inflateInternal(inflater, R.layout.activity_update_age, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach flag, the returned root stays detached for the caller to
    // place.
    return ViewDataBinding.<ActivityUpdateAgeBinding>inflateInternal(inflater, R.layout.activity_update_age, null, false, component);
  }

  public static ActivityUpdateAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateAgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_update_age; the library's result is cast to this
    // type.
    return (ActivityUpdateAgeBinding)bind(component, view, R.layout.activity_update_age);
  }
}
