/*
 * Declares the binding type for the dialog_gem_boom_time_out layout, which has one view found by
 * id: the confirm button, kept as a final field. It has no variables. Callers get an instance
 * through the static inflate and bind methods. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one, and those pass
 * R.layout.dialog_gem_boom_time_out to ViewDataBinding.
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
 * Base binding for dialog_gem_boom_time_out.
 */
public abstract class DialogGemBoomTimeOutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView confirmButton;

    /**
     * The subclass calls this once it has found the view; the field count is how many observable
     * fields it watches.
     */
    protected DialogGemBoomTimeOutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return ViewDataBinding.<DialogGemBoomTimeOutBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_time_out, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is returned unattached.
        return ViewDataBinding.<DialogGemBoomTimeOutBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_time_out, null, false, component);
    }

    public static DialogGemBoomTimeOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGemBoomTimeOutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's implementation.
        return (DialogGemBoomTimeOutBinding)bind(component, view, R.layout.dialog_gem_boom_time_out);
    }
}
