/*
 * Declares the dialog_fruits_sky_result binding and its factory methods. It exposes three views
 * that callers use directly: an OK image, the main FrameLayout and a TextView for won coins.
 * inflate loads R.layout.dialog_fruits_sky_result through ViewDataBinding.inflateInternal, either
 * into a given parent or detached, and bind wraps a view already inflated from it. Every short
 * overload supplies DataBindingUtil's default component.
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
 * Base binding for dialog_fruits_sky_result.
 */
public abstract class DialogFruitsSkyResultBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivOk;
    @NonNull
    public final android.widget.FrameLayout layoutMain;
    @NonNull
    public final android.widget.TextView tvWinCoins;

    /**
     * The three views arrive already resolved and are stored as final public fields, so they stay
     * fixed for the binding's life; _localFieldCount goes to the parent unchanged.
     */
    protected DialogFruitsSkyResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivOk
        , android.widget.FrameLayout layoutMain
        , android.widget.TextView tvWinCoins
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOk = ivOk;
        this.layoutMain = layoutMain;
        this.tvWinCoins = tvWinCoins;
    }

    @NonNull
    public static DialogFruitsSkyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFruitsSkyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to the given parent.
        return ViewDataBinding.<DialogFruitsSkyResultBinding>inflateInternal(inflater, R.layout.dialog_fruits_sky_result, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFruitsSkyResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent and nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFruitsSkyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFruitsSkyResultBinding>inflateInternal(inflater, R.layout.dialog_fruits_sky_result, null, false, component);
    }

    public static DialogFruitsSkyResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFruitsSkyResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from dialog_fruits_sky_result.
        return (DialogFruitsSkyResultBinding)bind(component, view, R.layout.dialog_fruits_sky_result);
    }
}
