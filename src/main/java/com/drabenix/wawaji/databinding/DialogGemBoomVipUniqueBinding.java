/*
 * Declares the binding type for the dialog_gem_boom_vip_unique layout. It exposes one view found
 * by id, the confirm button, and holds a nullable handles variable of type
 * GemBoomVipDialog.CloseHandler whose setter a subclass supplies. Instances come only from the
 * static inflate and bind methods. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to those that take one, and these pass
 * R.layout.dialog_gem_boom_vip_unique to ViewDataBinding.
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
 * Base binding for dialog_gem_boom_vip_unique.
 */
public abstract class DialogGemBoomVipUniqueBinding extends ViewDataBinding {
    /**
     * The last value given to setHandles, null until set; the click listener built from it goes on
     * a view in the layout that has no id, not on confirmButton.
     */
    @Nullable
    protected com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler mHandles;
    // views
    @NonNull
    public final android.widget.ImageView confirmButton;

    /**
     * The subclass calls this after locating the view; the field count is the number of observable
     * fields it watches.
     */
    protected DialogGemBoomVipUniqueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    @Nullable
    public com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler getHandles() {
        return mHandles;
    }

    /**
     * Abstract so the implementation can mark the binding dirty and schedule a rebind along with
     * storing the value.
     */
    public abstract void setHandles(@Nullable com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler Handles);

    @NonNull
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<DialogGemBoomVipUniqueBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_vip_unique, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is returned detached.
        return ViewDataBinding.<DialogGemBoomVipUniqueBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_vip_unique, null, false, component);
    }

    public static DialogGemBoomVipUniqueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGemBoomVipUniqueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's implementation.
        return (DialogGemBoomVipUniqueBinding)bind(component, view, R.layout.dialog_gem_boom_vip_unique);
    }
}
