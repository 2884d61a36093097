/*
 * Declares the confirm button and win text fields of the settled dialog layout, plus static
 * methods that inflate dialog_settled or bind an existing view of it. Every path ends in
 * ViewDataBinding, which creates the concrete binding whose constructor sets both fields. The
 * overloads without a component use DataBindingUtil's default one.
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
 * Base binding for dialog_settled.
 */
public abstract class DialogSettledBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView confirmButton;
    @NonNull
    public final android.widget.TextView winText;

    /**
     * Both views are stored in final fields, so they remain the same objects for the binding's
     * whole lifetime.
     */
    protected DialogSettledBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView confirmButton
        , android.widget.TextView winText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.winText = winText;
    }

    @NonNull
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSettledBinding>inflateInternal(inflater, R.layout.dialog_settled, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSettledBinding>inflateInternal(inflater, R.layout.dialog_settled, null, false, component);
    }

    public static DialogSettledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSettledBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSettledBinding)bind(component, view, R.layout.dialog_settled);
    }
}
