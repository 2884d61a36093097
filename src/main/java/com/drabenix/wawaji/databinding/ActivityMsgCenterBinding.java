/*
 * Gives typed access to the views of the activity_msg_center layout and to the click-handler
 * object bound to it. The static inflate and bind methods create an instance either by inflating
 * that layout or by wrapping a view already inflated from it, and use the library's default
 * binding component unless one is passed. A concrete subclass hands the located views to the
 * protected constructor and implements setHandlers, which stores into the protected handlers field
 * that getHandlers returns.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityMsgCenterBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setHandlers and read back as stored by getHandlers; it stays null
   * until setHandlers is first called.
   */
  protected MsgCenterActivity.ClickHandlers handlers;

  public final ImageView backButton;

  public final RecyclerView msgCenterRecycler;

  public final SmartRefreshLayout refreshLayout;

  public final TextView messageText;

  public final View notificationRedPoint;

  public final TextView dateText;

  public final ConstraintLayout itemLayout;

  protected ActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView msgCenterRecycler, SmartRefreshLayout refreshLayout,
      ImageView sysMsgCenterIcon, TextView messageText, View notificationRedPoint,
      TextView titleText, TextView dateText, ConstraintLayout itemLayout,
      RelativeLayout topLayout) {
    // The component, root view and local field count go to the library base class, which owns
    // rebinding and change notification.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.msgCenterRecycler = msgCenterRecycler;
    this.refreshLayout = refreshLayout;
    this.messageText = messageText;
    this.notificationRedPoint = notificationRedPoint;
    this.dateText = dateText;
    this.itemLayout = itemLayout;
  }

  /**
   * The implementation stores the object, marks it dirty and schedules a rebind, after which the
   * back button and the item layout get listeners that call into it.
   */
  public abstract void setHandlers(MsgCenterActivity.ClickHandlers handlers);

  public MsgCenterActivity.ClickHandlers getHandlers() {
    return handlers;
  }

  public static ActivityMsgCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, root, attachToRoot, component);
  }

  public static ActivityMsgCenterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgCenterBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, null, false, component);
  }

  public static ActivityMsgCenterBinding bind(View view) {
    // Wraps a view that was already inflated from activity_msg_center instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgCenterBinding bind(View view, Object component) {
    // Passes the layout id so the library can build the matching binding for the existing view.
    return (ActivityMsgCenterBinding)bind(component, view, R.layout.activity_msg_center);
  }
}
