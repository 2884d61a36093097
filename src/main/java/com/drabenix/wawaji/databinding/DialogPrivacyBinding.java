/*
 * Typed binding for the dialog_privacy layout, which holds a PrivacyConfirmDialog.ButtonHandler
 * and the tvPrivacyContent text view. The setter is abstract so the subclass can mark the binding
 * dirty and rebind click listeners, while the getter returns the stored field. The static inflate
 * and bind overloads resolve to R.layout.dialog_privacy. Where no component is given, they supply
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

import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.zww.R;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHandlers and read by its executeBindings; it is null until a
     * handler is set.
     */
    protected PrivacyConfirmDialog.ButtonHandler mHandler;
    public final TextView tvPrivacyContent;

    protected DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvPrivacyContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrivacyContent = tvPrivacyContent;
    }

    /**
     * Named setHandlers even though the field is mHandler. DialogPrivacyConfirmBinding uses
     * setHandler for the same handler type.
     */
    public abstract void setHandlers(@Nullable PrivacyConfirmDialog.ButtonHandler handler);

    @Nullable
    public PrivacyConfirmDialog.ButtonHandler getHandlers() {
        return mHandler;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogPrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogPrivacyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy, null, false, bindingComponent);
    }
    @NonNull
    public static DialogPrivacyBinding bind(@NonNull View view) {
        // The view must be the root of a dialog_privacy layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogPrivacyBinding)bind(bindingComponent, view, R.layout.dialog_privacy);
    }
}
