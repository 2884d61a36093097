/*
 * Typed entry point for the dialog_tuibi_maintain_finish layout binding. Its static inflate and
 * bind factories each end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The concrete subclass created there finds the views and calls the protected
 * constructor, which forwards the component, root and field count to ViewDataBinding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.RoundSquareImageView;
import com.drabenix.zww.R;

public abstract class DialogTuibiMaintainFinishBinding extends ViewDataBinding {
  protected DialogTuibiMaintainFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnEndBaji, TextView btnGoRoom, ImageView ivClose,
      RoundSquareImageView ivRoomCover, LinearLayout layoutDialog, TextView tvBajiLast) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTuibiMaintainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. root provides layout params and becomes the
    // parent only when attachToRoot is true, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiMaintainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides which concrete binding inflateInternal builds and returns.
    return ViewDataBinding.<DialogTuibiMaintainFinishBinding>inflateInternal(inflater, R.layout.dialog_tuibi_maintain_finish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTuibiMaintainFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTuibiMaintainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no layout params from a container.
    return ViewDataBinding.<DialogTuibiMaintainFinishBinding>inflateInternal(inflater, R.layout.dialog_tuibi_maintain_finish, null, false, component);
  }

  public static DialogTuibiMaintainFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTuibiMaintainFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on view being the root of a dialog_tuibi_maintain_finish layout.
    return (DialogTuibiMaintainFinishBinding)bind(component, view, R.layout.dialog_tuibi_maintain_finish);
  }
}
