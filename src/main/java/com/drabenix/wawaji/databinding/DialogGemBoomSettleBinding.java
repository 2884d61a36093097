/*
 * Declares the binding type for the dialog_gem_boom_settle layout. It holds four views, found by
 * id and kept as final fields, and a nullable handles variable whose setter a subclass must
 * supply. Callers get an instance only through the static inflate and bind methods. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. Those overloads hand R.layout.dialog_gem_boom_settle to ViewDataBinding, which builds
 * the concrete subclass. The getter only reads the field, so a new handler reaches the views only
 * through setHandles.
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
 * Base binding for dialog_gem_boom_settle.
 */
public abstract class DialogGemBoomSettleBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setHandles and stays null until then; while it is null the
     * subclass leaves the confirm view without a click listener.
     */
    @Nullable
    protected com.drabenix.wawaji.fragments.SettleDialog.DismissHandlers mHandles;
    // views
    @NonNull
    public final android.widget.TextView coinsCount;
    @NonNull
    public final android.widget.ImageView confirm;
    @NonNull
    public final android.widget.ImageView ivComplete;
    @NonNull
    public final android.widget.TextView settleDesc;

    /**
     * The subclass calls this after it has located the views; the field count is how many
     * observable fields that subclass watches, and each view is stored as given.
     */
    protected DialogGemBoomSettleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView coinsCount
        , android.widget.ImageView confirm
        , android.widget.ImageView ivComplete
        , android.widget.TextView settleDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinsCount = coinsCount;
        this.confirm = confirm;
        this.ivComplete = ivComplete;
        this.settleDesc = settleDesc;
    }

    @Nullable
    public com.drabenix.wawaji.fragments.SettleDialog.DismissHandlers getHandles() {
        return mHandles;
    }

    /**
     * Abstract so that the implementation can mark the binding dirty and schedule a rebind as well
     * as storing the value.
     */
    public abstract void setHandles(@Nullable com.drabenix.wawaji.fragments.SettleDialog.DismissHandlers Handles);

    @NonNull
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters for the new root view.
        return ViewDataBinding.<DialogGemBoomSettleBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_settle, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<DialogGemBoomSettleBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_settle, null, false, component);
    }

    public static DialogGemBoomSettleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGemBoomSettleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's implementation.
        return (DialogGemBoomSettleBinding)bind(component, view, R.layout.dialog_gem_boom_settle);
    }
}
