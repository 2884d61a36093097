/*
 * Declares the abstract binding type for the dialog_most_time layout, which exposes no views or
 * variables. Its static inflate and bind helpers all call ViewDataBinding.inflateInternal or bind
 * with the layout id, using the default component when none is given. They return whatever
 * concrete binding the data binding library creates for that layout.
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
 * Base binding for dialog_most_time.
 */
public abstract class DialogMostTimeBinding extends ViewDataBinding {
    // views

    protected DialogMostTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id lets the library pick the matching implementation class;
        // attachToRoot true adds the inflated view to root.
        return ViewDataBinding.<DialogMostTimeBinding>inflateInternal(inflater, R.layout.dialog_most_time, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no layout params from a parent are
        // applied.
        return ViewDataBinding.<DialogMostTimeBinding>inflateInternal(inflater, R.layout.dialog_most_time, null, false, component);
    }

    public static DialogMostTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMostTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_most_time; another layout yields a
        // different binding type and the cast fails.
        return (DialogMostTimeBinding)bind(component, view, R.layout.dialog_most_time);
    }
}
