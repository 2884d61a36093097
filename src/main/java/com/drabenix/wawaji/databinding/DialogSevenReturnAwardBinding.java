/*
 * Exposes the sign button of the seven return award dialog layout, plus static helpers that
 * inflate dialog_seven_return_award or bind a view already built from it. The helpers pass the
 * layout id to ViewDataBinding, and the binding it creates stores the button in btnDoSign. The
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
 * Base binding for dialog_seven_return_award.
 */
public abstract class DialogSevenReturnAwardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View btnDoSign;

    /**
     * btnDoSign is typed as a plain View, so without a cast callers get only View methods, such as
     * setting a click listener.
     */
    protected DialogSevenReturnAwardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View btnDoSign
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDoSign = btnDoSign;
    }

    @NonNull
    public static DialogSevenReturnAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSevenReturnAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSevenReturnAwardBinding>inflateInternal(inflater, R.layout.dialog_seven_return_award, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSevenReturnAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSevenReturnAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSevenReturnAwardBinding>inflateInternal(inflater, R.layout.dialog_seven_return_award, null, false, component);
    }

    public static DialogSevenReturnAwardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSevenReturnAwardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSevenReturnAwardBinding)bind(component, view, R.layout.dialog_seven_return_award);
    }
}
