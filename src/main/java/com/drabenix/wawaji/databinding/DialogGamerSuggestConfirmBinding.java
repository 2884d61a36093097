/*
 * Declares the binding for dialog_gamer_suggest_confirm, whose one exposed view is a TextView
 * named confirm, along with its inflate and bind entry points. Every entry point funnels into
 * ViewDataBinding, through either inflateInternal with R.layout.dialog_gamer_suggest_confirm or
 * the static bind with that id. The overloads without a component pass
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
 * Base binding for dialog_gamer_suggest_confirm.
 */
public abstract class DialogGamerSuggestConfirmBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView confirm;

    /**
     * Subclasses resolve the confirm view from the inflated tree and pass it in; it is stored once
     * and never reassigned.
     */
    protected DialogGamerSuggestConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView confirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
    }

    @NonNull
    public static DialogGamerSuggestConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGamerSuggestConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogGamerSuggestConfirmBinding>inflateInternal(inflater, R.layout.dialog_gamer_suggest_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGamerSuggestConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGamerSuggestConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here at all, so the root view is returned detached.
        return ViewDataBinding.<DialogGamerSuggestConfirmBinding>inflateInternal(inflater, R.layout.dialog_gamer_suggest_confirm, null, false, component);
    }

    public static DialogGamerSuggestConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGamerSuggestConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to come from this layout.
        return (DialogGamerSuggestConfirmBinding)bind(component, view, R.layout.dialog_gamer_suggest_confirm);
    }
}
