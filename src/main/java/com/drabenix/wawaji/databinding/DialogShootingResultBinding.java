/*
 * Gives typed access to the dialog_shooting_result layout through an abstract ViewDataBinding that
 * holds two views, an ImageView and a TextView, plus static factories that either inflate the
 * layout or attach to a view that is already inflated. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the
 * inherited three-argument bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Base binding for dialog_shooting_result.
 */
public abstract class DialogShootingResultBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivOk;
    @NonNull
    public final android.widget.TextView tvWinCoins;

    /**
     * Subclasses pass in the views they have already found in the inflated hierarchy.
     * _localFieldCount is the number of observable fields the subclass watches and goes straight
     * to ViewDataBinding.
     */
    protected DialogShootingResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivOk
        , android.widget.TextView tvWinCoins
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOk = ivOk;
        this.tvWinCoins = tvWinCoins;
    }

    @NonNull
    public static DialogShootingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the component registered through DataBindingUtil.setDefaultComponent, if one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShootingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShootingResultBinding>inflateInternal(inflater, R.layout.dialog_shooting_result, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShootingResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShootingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a dialog or container itself.
        return ViewDataBinding.<DialogShootingResultBinding>inflateInternal(inflater, R.layout.dialog_shooting_result, null, false, component);
    }

    public static DialogShootingResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShootingResultBinding bind(@NonNull View view, @Nullable Object component) {
        // These three arguments, in this order, resolve to the inherited
        // ViewDataBinding.bind(Object, View, int) rather than back to this method. The cast holds
        // only for a view that was inflated from dialog_shooting_result.
        return (DialogShootingResultBinding)bind(component, view, R.layout.dialog_shooting_result);
    }
}
