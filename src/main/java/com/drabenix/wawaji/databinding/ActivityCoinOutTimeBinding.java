/*
 * Holds the coin-out-time layout's back image and content text, and offers inflate and bind entry
 * points. Every inflate overload ends in inflateInternal with R.layout.activity_coin_out_time. The
 * overloads without a component use DataBindingUtil's default component.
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
 * Base binding for activity_coin_out_time.
 */
public abstract class ActivityCoinOutTimeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The subclass supplies the two views in this order. Both fields are final and are set only
     * here.
     */
    protected ActivityCoinOutTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ActivityCoinOutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoinOutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. The root view is attached
        // to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityCoinOutTimeBinding>inflateInternal(inflater, R.layout.activity_coin_out_time, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCoinOutTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCoinOutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller adds the
        // root view itself.
        return ViewDataBinding.<ActivityCoinOutTimeBinding>inflateInternal(inflater, R.layout.activity_coin_out_time, null, false, component);
    }

    public static ActivityCoinOutTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCoinOutTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_coin_out_time.
        return (ActivityCoinOutTimeBinding)bind(component, view, R.layout.activity_coin_out_time);
    }
}
