/*
 * Gives typed access to the back button, recycler and title text of the activity_msg_detail
 * layout, together with the click-handler object bound to it. The static inflate and bind methods
 * create an instance by inflating the layout or wrapping a view already inflated from it, and use
 * the library's default component unless one is passed. The concrete subclass supplies the views
 * through the protected constructor and implements setHandlers, whose stored value getHandlers
 * returns.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity;
import com.drabenix.zww.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMsgDetailBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setHandlers; it is null before the first call.
   */
  protected MsgDetailActivity.ClickHandlers handlers;

  public final ImageView backButton;

  public final RecyclerView msgDetailRecycler;

  public final TextView tvTitle;

  protected ActivityMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView msgDetailRecycler, RelativeLayout topLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.msgDetailRecycler = msgDetailRecycler;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value and schedules a rebind that gives the back button a
   * listener calling into it.
   */
  public abstract void setHandlers(MsgDetailActivity.ClickHandlers handlers);

  public MsgDetailActivity.ClickHandlers getHandlers() {
    return handlers;
  }

  public static ActivityMsgDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, root, attachToRoot, component);
  }

  public static ActivityMsgDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgDetailBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, null, false, component);
  }

  public static ActivityMsgDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgDetailBinding bind(View view, Object component) {
    // Wraps a view that was already inflated from activity_msg_detail, keyed by that layout id.
    return (ActivityMsgDetailBinding)bind(component, view, R.layout.activity_msg_detail);
  }
}
