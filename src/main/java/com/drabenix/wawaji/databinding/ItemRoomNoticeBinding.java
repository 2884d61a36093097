/*
 * Abstract data binding for the item_room_notice layout, exposing its root LinearLayout. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. The concrete subclass supplies the views already cast from the mapped
 * array.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.zww.R;

public abstract class ItemRoomNoticeBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  /**
   * The subclass passes views in this parameter order, taken from fixed slots of its bindings
   * array, so the order must match its casts.
   */
  protected ItemRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MarqueeTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static ItemRoomNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRoomNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The root and attachToRoot values go straight to the layout inflation, so with attachToRoot
    // true the new view is added to root.
    return ViewDataBinding.<ItemRoomNoticeBinding>inflateInternal(inflater, R.layout.item_room_notice, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemRoomNoticeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and no attach, the view comes back standalone, and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ItemRoomNoticeBinding>inflateInternal(inflater, R.layout.item_room_notice, null, false, component);
  }

  public static ItemRoomNoticeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoomNoticeBinding bind(View view, Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast is needed.
    return (ItemRoomNoticeBinding)bind(component, view, R.layout.item_room_notice);
  }
}
