/*
 * Attaches the item views of one grid cell to the fields of a
 * RoomFragment.DeviceRecyclerViewHolder and detaches them again. The constructor fills every field
 * from the cell's root view in one pass, and unbind later sets the same fields to null.
 * ButterKnife.bind, called in the holder's constructor, finds this class by its name, so this
 * constructor runs once for each holder built.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class RoomFragment$DeviceRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. It becomes null after unbind, and that null marks the binding
   * as used up.
   */
  private RoomFragment.DeviceRecyclerViewHolder target;

  public RoomFragment$DeviceRecyclerViewHolder_ViewBinding(RoomFragment.DeviceRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view. findRequiredViewAsType throws an
    // exception naming the quoted field if the id is absent or the view has another type, so the
    // item layout must contain all fifteen ids.
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.maintainedImage = Utils.findRequiredViewAsType(source, R.id.maintained_image, "field 'maintainedImage'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.name, "field 'deviceName'", TextView.class);
    target.devicePrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'devicePrice'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", TextView.class);
    target.lt = Utils.findRequiredViewAsType(source, R.id.lt_iv, "field 'lt'", ImageView.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt_iv, "field 'rt'", ImageView.class);
    target.lb = Utils.findRequiredViewAsType(source, R.id.lb_iv, "field 'lb'", ImageView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb_iv, "field 'rb'", ImageView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay_iv, "field 'overlay'", ImageView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", ImageView.class);
    target.tvRoomBaojia = Utils.findRequiredViewAsType(source, R.id.tv_room_baojia, "field 'tvRoomBaojia'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // second unbind hits the null check and throws rather than running again.
    RoomFragment.DeviceRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the item views.
    target.deviceImage = null;
    target.maintainedImage = null;
    target.deviceName = null;
    target.devicePrice = null;
    target.deviceStatus = null;
    target.vipIcon = null;
    target.lt = null;
    target.rt = null;
    target.lb = null;
    target.rb = null;
    target.overlay = null;
    target.originalPrice = null;
    target.tvRoomBaojia = null;
    target.ivLock = null;
    target.ivShadow = null;
  }
}
