/*
 * Declares the typed view fields of the arcade room list layout and the static ways to obtain a
 * binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.activity_arcade_room_list, either under a parent or detached. bind wraps a view that is
 * already inflated. The overloads without a component use DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Base binding for activity_arcade_room_list.
 */
public abstract class ActivityArcadeRoomListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivGameBg;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRooms;
    @NonNull
    public final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer simpleVideoPlayer;
    @NonNull
    public final android.widget.TextView tvGameDesc;

    /**
     * The subclass passes the views in this parameter order. The fields are final, so each is set
     * exactly once, here.
     */
    protected ActivityArcadeRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivGameBg
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvRooms
        , com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer simpleVideoPlayer
        , android.widget.TextView tvGameDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivGameBg = ivGameBg;
        this.refreshLayout = refreshLayout;
        this.rvRooms = rvRooms;
        this.simpleVideoPlayer = simpleVideoPlayer;
        this.tvGameDesc = tvGameDesc;
    }

    /**
     * Fills in the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
        // root view is added to root.
        return ViewDataBinding.<ActivityArcadeRoomListBinding>inflateInternal(inflater, R.layout.activity_arcade_room_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // hierarchy.
        return ViewDataBinding.<ActivityArcadeRoomListBinding>inflateInternal(inflater, R.layout.activity_arcade_room_list, null, false, component);
    }

    /**
     * Wraps an already-inflated view using the default component.
     */
    public static ActivityArcadeRoomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityArcadeRoomListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_arcade_room_list.
        return (ActivityArcadeRoomListBinding)bind(component, view, R.layout.activity_arcade_room_list);
    }
}
