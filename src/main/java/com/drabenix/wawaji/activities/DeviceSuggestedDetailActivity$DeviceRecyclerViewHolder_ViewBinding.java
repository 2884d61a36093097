/*
 * Fills each view field of a DeviceRecyclerViewHolder with the view of the matching id under a
 * root view, and clears those fields again in unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType, so one missing or wrongly typed view stops the binding with the
 * quoted field name. unbind nulls the stored target before clearing, so only the first call
 * succeeds and any later call throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class DeviceSuggestedDetailActivity$DeviceRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have been cleared.
   */
  private DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder target;

  public DeviceSuggestedDetailActivity$DeviceRecyclerViewHolder_ViewBinding(
      DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure raised when source has no view with
    // this id, or the view is not an ImageView.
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
    // originalPrice is bound as an ImageView, matching the holder's field type, because the
    // adapter loads an image URL into it.
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", ImageView.class);
    target.tvRoomBaojia = Utils.findRequiredViewAsType(source, R.id.tv_room_baojia, "field 'tvRoomBaojia'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind fail fast.
    DeviceSuggestedDetailActivity.DeviceRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
