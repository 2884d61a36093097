/*
 * Holds the single message text view of the settling dialog layout and offers static methods to
 * inflate dialog_settling or bind an existing view of it. Each call reaches ViewDataBinding with
 * the layout id, and the binding it creates sets messageText in its constructor. The overloads
 * without a component use DataBindingUtil's default one.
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
 * Base binding for dialog_settling.
 */
public abstract class DialogSettlingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView messageText;

    /**
     * Passes the observable field count to the base; the settling layout's implementation passes
     * 0.
     */
    protected DialogSettlingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    @NonNull
    public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSettlingBinding>inflateInternal(inflater, R.layout.dialog_settling, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSettlingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSettlingBinding>inflateInternal(inflater, R.layout.dialog_settling, null, false, component);
    }

    public static DialogSettlingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSettlingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSettlingBinding)bind(component, view, R.layout.dialog_settling);
    }
}
