/*
 * Typed holder for the dialog_tuibi_award layout that also carries a handlers object for the
 * layout's binding variable. Callers get an instance from the inflate or bind factories, which go
 * through ViewDataBinding with this layout id and return the concrete subclass. They then pass
 * handlers to setHandlers, which that subclass implements, and read it back with getHandlers. The
 * constructor receives the views the subclass found and keeps the ones exposed as fields.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.TuibiAwardDialogFragment;
import com.drabenix.zww.R;

public abstract class DialogTuibiAwardBinding extends ViewDataBinding {
  /**
   * The subclass's setHandlers writes this, including when it is reached through setVariable with
   * the handlers id. It stays null until one of them is called.
   */
  protected TuibiAwardDialogFragment.TuibiAwardHandlers handlers;

  @NonNull
  public final ImageView ivDetermine;

  @NonNull
  public final ImageView ivMachineType;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAwardCoins;

  protected DialogTuibiAwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDetermine, ImageView ivMachineType, LinearLayoutCompat layoutAwardCoins,
      RecyclerView recycler, TextView tvAwardCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetermine = ivDetermine;
    this.ivMachineType = ivMachineType;
    this.recycler = recycler;
    this.tvAwardCoins = tvAwardCoins;
  }

  /**
   * The subclass implements this and stores the value in handlers.
   */
  public abstract void setHandlers(@Nullable TuibiAwardDialogFragment.TuibiAwardHandlers handlers);

  @Nullable
  public TuibiAwardDialogFragment.TuibiAwardHandlers getHandlers() {
    return handlers;
  }

  @NonNull
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like the other overloads, the layout id decides which concrete binding inflateInternal
    // creates.
    return ViewDataBinding.<DialogTuibiAwardBinding>inflateInternal(inflater, R.layout.dialog_tuibi_award, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller has to add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<DialogTuibiAwardBinding>inflateInternal(inflater, R.layout.dialog_tuibi_award, null, false, component);
  }

  public static DialogTuibiAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTuibiAwardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which expects view to be the root of a
    // dialog_tuibi_award layout.
    return (DialogTuibiAwardBinding)bind(component, view, R.layout.dialog_tuibi_award);
  }
}
