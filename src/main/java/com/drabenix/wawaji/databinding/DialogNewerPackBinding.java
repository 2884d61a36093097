/*
 * Declares the abstract binding for dialog_newer_pack, exposing a close image and a RecyclerView
 * as final fields that the concrete subclass supplies through the constructor. Callers obtain an
 * instance through the static inflate and bind helpers. These resolve the layout id and the
 * default component, and the data binding library builds the concrete type.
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
 * Base binding for dialog_newer_pack.
 */
public abstract class DialogNewerPackBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    /**
     * Marked non-null because the concrete constructor passes the view found under recycler_view,
     * so the layout must contain that id.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected DialogNewerPackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The local field count tells the base how many observable fields it may watch; the
        // concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogNewerPackBinding>inflateInternal(inflater, R.layout.dialog_newer_pack, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewerPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogNewerPackBinding>inflateInternal(inflater, R.layout.dialog_newer_pack, null, false, component);
    }

    public static DialogNewerPackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewerPackBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from dialog_newer_pack yields a binding of this type, so only then
        // does the cast hold.
        return (DialogNewerPackBinding)bind(component, view, R.layout.dialog_newer_pack);
    }
}
