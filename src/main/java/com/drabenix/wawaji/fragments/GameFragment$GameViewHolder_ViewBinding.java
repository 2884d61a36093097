/*
 * Fills the twelve view fields of a GameFragment.GameViewHolder from an item view and later clears
 * them again. The constructor resolves every view from the given source at once, so the holder's
 * fields are usable as soon as it returns; unbind() may then be called once, since it drops its
 * target reference and a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class GameFragment$GameViewHolder_ViewBinding implements Unbinder {
  private GameFragment.GameViewHolder target;

  public GameFragment$GameViewHolder_ViewBinding(GameFragment.GameViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent from the
    // item layout or the view has another type, so a layout change must keep these ids and view
    // types.
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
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
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GameFragment.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the state check above rejects any
    // later call and the binding no longer references the holder.
    this.target = null;

    target.deviceImage = null;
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
    target.tvPlayNum = null;
  }
}
