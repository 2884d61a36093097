/*
 * Base type for the dialog_five_time_warning binding, which exposes no views and no variables,
 * only the root. Callers get an instance by inflating R.layout.dialog_five_time_warning or by
 * binding an existing view. The overloads without a component use DataBindingUtil's default one
 * and forward to the deprecated forms, which do the work.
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
 * Base binding for dialog_five_time_warning.
 */
public abstract class DialogFiveTimeWarningBinding extends ViewDataBinding {
    // views

    protected DialogFiveTimeWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root and returns the binding for that layout
        // id, typed by the generic argument.
        return ViewDataBinding.<DialogFiveTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_five_time_warning, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFiveTimeWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached.
        return ViewDataBinding.<DialogFiveTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_five_time_warning, null, false, component);
    }

    public static DialogFiveTimeWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFiveTimeWarningBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from dialog_five_time_warning.
        return (DialogFiveTimeWarningBinding)bind(component, view, R.layout.dialog_five_time_warning);
    }
}
