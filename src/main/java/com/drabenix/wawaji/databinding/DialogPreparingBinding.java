/*
 * Typed binding for the dialog_preparing layout, which exposes its one mapped view as tvPreparing.
 * The static inflate and bind overloads all lead to ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_preparing. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class DialogPreparingBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass passes in; being final, it cannot be
     * replaced after construction.
     */
    public final TextView tvPreparing;

    protected DialogPreparingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvPreparing
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPreparing = tvPreparing;
    }

    @NonNull
    public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogPreparingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_preparing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned binding's root view stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPreparingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogPreparingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_preparing, null, false, bindingComponent);
    }
    @NonNull
    public static DialogPreparingBinding bind(@NonNull View view) {
        // The view must be the root of an inflated dialog_preparing layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPreparingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogPreparingBinding)bind(bindingComponent, view, R.layout.dialog_preparing);
    }
}
