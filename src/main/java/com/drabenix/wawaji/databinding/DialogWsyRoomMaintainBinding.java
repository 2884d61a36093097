/*
 * Gives typed access to the dialog_wsy_room_maintain layout, which has no views with ids. The
 * abstract binding keeps only the root and offers static factories that inflate the layout or wrap
 * an existing view. The inflate overloads lead to ViewDataBinding.inflateInternal with this layout
 * id, and the bind overloads lead to the inherited three-argument bind. The forms without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Base binding for dialog_wsy_room_maintain.
 */
public abstract class DialogWsyRoomMaintainBinding extends ViewDataBinding {
    // views

    protected DialogWsyRoomMaintainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No view references exist to assign; the local field count goes straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogWsyRoomMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWsyRoomMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWsyRoomMaintainBinding>inflateInternal(inflater, R.layout.dialog_wsy_room_maintain, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWsyRoomMaintainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWsyRoomMaintainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that is not attached anywhere.
        return ViewDataBinding.<DialogWsyRoomMaintainBinding>inflateInternal(inflater, R.layout.dialog_wsy_room_maintain, null, false, component);
    }

    public static DialogWsyRoomMaintainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWsyRoomMaintainBinding bind(@NonNull View view, @Nullable Object component) {
        // This resolves to the inherited ViewDataBinding.bind(Object, View, int). The cast holds
        // only for a view that came from dialog_wsy_room_maintain.
        return (DialogWsyRoomMaintainBinding)bind(component, view, R.layout.dialog_wsy_room_maintain);
    }
}
