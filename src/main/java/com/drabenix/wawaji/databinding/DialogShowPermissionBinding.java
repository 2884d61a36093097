/*
 * Gives typed access to the dialog_show_permission layout, which exposes no views with ids, so the
 * abstract binding carries only the root. Its static factories either inflate the layout or attach
 * to an existing view. The inflate overloads converge on ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads converge on the inherited three-argument bind. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Base binding for dialog_show_permission.
 */
public abstract class DialogShowPermissionBinding extends ViewDataBinding {
    // views

    protected DialogShowPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // There are no view fields to set; the local field count passes straight through to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShowPermissionBinding>inflateInternal(inflater, R.layout.dialog_show_permission, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShowPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must place
        // itself.
        return ViewDataBinding.<DialogShowPermissionBinding>inflateInternal(inflater, R.layout.dialog_show_permission, null, false, component);
    }

    public static DialogShowPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShowPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // This resolves to the inherited ViewDataBinding.bind(Object, View, int). The cast holds
        // only for a view that was inflated from dialog_show_permission.
        return (DialogShowPermissionBinding)bind(component, view, R.layout.dialog_show_permission);
    }
}
