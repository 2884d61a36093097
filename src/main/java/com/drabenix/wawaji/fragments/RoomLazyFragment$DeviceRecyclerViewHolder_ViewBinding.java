/*
 * Binds the view fields of RoomLazyFragment.DeviceRecyclerViewHolder to the views of one inflated
 * grid cell, and clears them again. The constructor finds each field's view by resource id inside
 * the given source view and stores it on the holder. unbind later nulls those same fields and
 * forgets the holder. It runs when the holder's constructor calls ButterKnife.bind, so every id
 * used here must exist in the item layout that the adapter inflates.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class RoomLazyFragment$DeviceRecyclerViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. The constructor sets it and unbind nulls it, and a null value is how
     * a second unbind is detected.
     */
    private RoomLazyFragment.DeviceRecyclerViewHolder target;

    /**
     * Each lookup searches source for the id and returns the view as the requested class. Butter
     * Knife's Utils throws IllegalStateException, quoting the field description string, when the
     * id is absent or the view has another type. A layout missing any of these ids therefore fails
     * here, when the holder is created.
     */
    public RoomLazyFragment$DeviceRecyclerViewHolder_ViewBinding(RoomLazyFragment.DeviceRecyclerViewHolder holder,
                                                                 View source) {
        this.target = holder;
        holder.deviceImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'",
                ImageView.class);
        holder.maintainedImage = this.target.maintainedImage = Utils.findRequiredViewAsType(source,
                R.id.maintained_image, "field 'maintainedImage'", ImageView.class);
        holder.deviceName = this.target.deviceName = Utils.findRequiredViewAsType(source,
                R.id.name, "field 'deviceName'", TextView.class);
        holder.devicePrice = this.target.devicePrice = Utils.findRequiredViewAsType(source,
                R.id.price, "field 'devicePrice'", TextView.class);
        holder.deviceStatus = this.target.deviceStatus = Utils.findRequiredViewAsType(source,
                R.id.device_status, "field 'deviceStatus'", TextView.class);
        holder.vipIcon = this.target.vipIcon = Utils.findRequiredViewAsType(source,
                R.id.vip_icon, "field 'vipIcon'", TextView.class);
        holder.lt = this.target.lt = Utils.findRequiredViewAsType(source, R.id.lt_iv,
                "field 'lt'", ImageView.class);
        holder.rt = this.target.rt = Utils.findRequiredViewAsType(source, R.id.rt_iv,
                "field 'rt'", ImageView.class);
        holder.lb = this.target.lb = Utils.findRequiredViewAsType(source, R.id.lb_iv,
                "field 'lb'", ImageView.class);
        holder.rb = this.target.rb = Utils.findRequiredViewAsType(source, R.id.rb_iv,
                "field 'rb'", ImageView.class);
        holder.overlay = this.target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay_iv,
                "field 'overlay'", ImageView.class);
        holder.originalPrice = this.target.originalPrice = Utils.findRequiredViewAsType(source,
                R.id.original_price, "field 'originalPrice'", ImageView.class);
        holder.tvRoomBaojia = this.target.tvRoomBaojia = Utils.findRequiredViewAsType(source,
                R.id.tv_room_baojia, "field 'tvRoomBaojia'", TextView.class);
        holder.ivLock = this.target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock,
                "field 'ivLock'", ImageView.class);
        holder.ivShadow = this.target.ivShadow = Utils.findRequiredViewAsType(source,
                R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    }

    /**
     * Nulls each field the constructor filled, so the holder stops referencing the cell's views. A
     * second call finds target null and throws.
     */
    @Override
    public void unbind() {
        RoomLazyFragment.DeviceRecyclerViewHolder holder = this.target;
        if (holder != null) {
            // target is reset before the fields are cleared, so the guard above catches any later
            // call.
            this.target = null;
            holder.deviceImage = null;
            holder.maintainedImage = null;
            holder.deviceName = null;
            holder.devicePrice = null;
            holder.deviceStatus = null;
            holder.vipIcon = null;
            holder.lt = null;
            holder.rt = null;
            holder.lb = null;
            holder.rb = null;
            holder.overlay = null;
            holder.originalPrice = null;
            holder.tvRoomBaojia = null;
            holder.ivLock = null;
            holder.ivShadow = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
