/*
 * Declares twelve view fields of a game grid cell, each tagged with the same layout id as in
 * GameFragment.GameViewHolder. Nothing in this class binds them, so they are null until
 * GameLazyFragment$GameViewHolder_ViewBinding assigns them from an item view.
 */
package com.drabenix.wawaji.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabenix.zww.R;

class GameLazyFragment$GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_image)
        ImageView deviceImage;
        @BindView(R.id.name)
        TextView deviceName;
        @BindView(R.id.price)
        TextView devicePrice;
        @BindView(R.id.device_status)
        TextView deviceStatus;
        @BindView(R.id.vip_icon)
        TextView vipIcon;
        @BindView(R.id.lt_iv)
        ImageView lt;
        @BindView(R.id.rt_iv)
        ImageView rt;
        @BindView(R.id.lb_iv)
        ImageView lb;
        @BindView(R.id.rb_iv)
        ImageView rb;
        @BindView(R.id.overlay_iv)
        ImageView overlay;
        @BindView(R.id.original_price)
        ImageView originalPrice;
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;

        protected GameLazyFragment$GameViewHolder() {
            super(null);
        }
    }
