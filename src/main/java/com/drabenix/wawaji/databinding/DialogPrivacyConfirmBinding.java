/*
 * Typed binding for the dialog_privacy_confirm layout, which holds a
 * PrivacyConfirmDialog.ButtonHandler and the messageView text view. It uses the same handler type
 * as DialogPrivacyBinding, but exposes it through setHandler and getHandler in the singular. Every
 * static inflate and bind overload resolves to R.layout.dialog_privacy_confirm. Where no component
 * is passed, DataBindingUtil.getDefaultComponent() is supplied.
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

public abstract class DialogPrivacyConfirmBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setHandler; getHandler returns null until then.
     */
    protected PrivacyConfirmDialog.ButtonHandler mHandler;
    public final TextView messageView;

    protected DialogPrivacyConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here from the view passed by the subclass, and final afterwards.
        this.messageView = messageView;
    }

    /**
     * Abstract, so the concrete subclass decides whether a new handler marks the binding dirty and
     * triggers a rebind.
     */
    public abstract void setHandler(@Nullable PrivacyConfirmDialog.ButtonHandler handler);

    @Nullable
    public PrivacyConfirmDialog.ButtonHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogPrivacyConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root view is unattached until the caller places it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogPrivacyConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_confirm, null, false, bindingComponent);
    }
    @NonNull
    public static DialogPrivacyConfirmBinding bind(@NonNull View view) {
        // The view must be the root of a dialog_privacy_confirm layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivacyConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogPrivacyConfirmBinding)bind(bindingComponent, view, R.layout.dialog_privacy_confirm);
    }
}
