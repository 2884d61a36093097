/*
 * Base binding for dialog_gem_boom_network_fail. It exposes a confirm TextView, a network failure
 * TextView and a NetworkFailDialogFragment.CloseHandlers variable. getHandles reads the protected
 * mHandles field, while setHandles is left to the concrete binding, which stores the value and
 * schedules the listener update. Instances come from inflate, which loads
 * R.layout.dialog_gem_boom_network_fail, or from bind on an existing view; the short overloads
 * supply DataBindingUtil's default component.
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
 * Base binding for dialog_gem_boom_network_fail.
 */
public abstract class DialogGemBoomNetworkFailBinding extends ViewDataBinding {
    /**
     * Null until a handler is set. It is protected so the subclass can write it in setHandles and
     * read it when binding.
     */
    @Nullable
    protected com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers mHandles;
    // views
    @NonNull
    public final android.widget.TextView confirm;
    @NonNull
    public final android.widget.TextView tvNetworkFail;

    protected DialogGemBoomNetworkFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView confirm
        , android.widget.TextView tvNetworkFail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.tvNetworkFail = tvNetworkFail;
    }

    /**
     * Returns the last value stored through setHandles, or null before any has been stored.
     */
    @Nullable
    public com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers getHandles() {
        return mHandles;
    }

    /**
     * Implementations store the handler in mHandles and request a rebind, so the confirm view's
     * listener follows the handler.
     */
    public abstract void setHandles(@Nullable com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers Handles);

    @NonNull
    public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGemBoomNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_network_fail, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: there is no parent and nothing is attached.
        return ViewDataBinding.<DialogGemBoomNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_network_fail, null, false, component);
    }

    public static DialogGemBoomNetworkFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGemBoomNetworkFailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view from dialog_gem_boom_network_fail.
        return (DialogGemBoomNetworkFailBinding)bind(component, view, R.layout.dialog_gem_boom_network_fail);
    }
}
