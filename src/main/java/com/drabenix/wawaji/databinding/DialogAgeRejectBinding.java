/*
 * Declares the typed view holder for the dialog_age_reject layout and its
 * AgeRejectDialog.AgeRejectHandlers variable. The generated subclass calls the protected
 * constructor with the mapped views and implements setHandlers. getHandlers reads back what was
 * last stored. The static bind and inflate overloads create or attach the binding, using
 * DataBindingUtil's default component when none is passed.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AgeRejectDialog;
import com.drabenix.zww.R;

public abstract class DialogAgeRejectBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHandlers, which also schedules the rebind. executeBindings
     * attaches no click listeners while this is null.
     */
    protected AgeRejectDialog.AgeRejectHandlers mHandlers;
    // views
    public final TextView cancelText;
    public final ImageView closeIcon;
    public final TextView confirmText;

    /**
     * Views arrive in the subclass's slot order; only the three clickable views are kept as
     * fields.
     */
    protected DialogAgeRejectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelText
        , android.widget.TextView desc
        , android.widget.ImageView closeIcon
        , androidx.constraintlayout.widget.ConstraintLayout layoutBg
        , android.widget.TextView title0
        , android.widget.TextView confirmText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.closeIcon = closeIcon;
        this.confirmText = confirmText;
    }

    @NonNull
    public static DialogAgeRejectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgeRejectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the dialog_age_reject layout id to resolve to this binding class.
        return (DialogAgeRejectBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_age_reject);
    }

    @NonNull
    public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogAgeRejectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_age_reject, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    public static DialogAgeRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, root layout params are not applied and the returned view stays detached.
        return (DialogAgeRejectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_age_reject, null,
                false, bindingComponent);
    }

    public AgeRejectDialog.AgeRejectHandlers getHandlers() {
        return mHandlers;
    }

    /**
     * The subclass's version stores the value in mHandlers and requests a rebind; the listeners
     * change only when that rebind runs.
     */
    public abstract void setHandlers(@Nullable AgeRejectDialog.AgeRejectHandlers Handlers);
}
