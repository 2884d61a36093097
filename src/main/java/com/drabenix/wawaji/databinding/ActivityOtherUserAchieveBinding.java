/*
 * Gives typed access to the back button and the catch-record recycler of the
 * activity_other_user_achieve layout, plus the handlers object bound to it. The static inflate and
 * bind methods build an instance by inflating the layout or wrapping an already inflated view,
 * with the library's default component unless one is passed. The concrete subclass locates the
 * views and passes them to the protected constructor, and it implements setHandlers, whose stored
 * value getHandlers returns.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.zww.R;

@SuppressWarnings("unchecked")
public abstract class ActivityOtherUserAchieveBinding extends ViewDataBinding {
  /**
   * Only the subclass's setHandlers writes this; getHandlers returns it unchanged, null before the
   * first call.
   */
  protected OtherUserAchieveActivity.OtherUserAchieveHandlers handlers;

  public final ImageView backButton;

  public final RecyclerView userCatchRecordRecycler;

  protected ActivityOtherUserAchieveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, RecyclerView userCatchRecordRecycler,
      FrameLayout topLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.userCatchRecordRecycler = userCatchRecordRecycler;
  }

  /**
   * The implementation stores the handlers and schedules a rebind that attaches a back-button
   * listener forwarding to them.
   */
  public abstract void setHandlers(
      OtherUserAchieveActivity.OtherUserAchieveHandlers handlers);

  public OtherUserAchieveActivity.OtherUserAchieveHandlers getHandlers() {
    return handlers;
  }

  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityOtherUserAchieveBinding>inflateInternal(inflater, R.layout.activity_other_user_achieve, root, attachToRoot, component);
  }

  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityOtherUserAchieveBinding>inflateInternal(inflater, R.layout.activity_other_user_achieve, null, false, component);
  }

  public static ActivityOtherUserAchieveBinding bind(View view) {
    // Wraps an existing view inflated from activity_other_user_achieve instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserAchieveBinding bind(View view, Object component) {
    return (ActivityOtherUserAchieveBinding)bind(component, view, R.layout.activity_other_user_achieve);
  }
}
