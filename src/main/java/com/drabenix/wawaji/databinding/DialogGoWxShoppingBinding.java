/*
 * Declares the binding type for the dialog_go_wx_shopping layout. It exposes five views found by
 * id as final fields: two ImageViews and three TextViews. It has no variables, so any content or
 * click handling on these views has to be set by the caller. Instances come from the static
 * inflate and bind methods. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to those with one, which pass
 * R.layout.dialog_go_wx_shopping to ViewDataBinding.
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
 * Base binding for dialog_go_wx_shopping.
 */
public abstract class DialogGoWxShoppingBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.ImageView qrCodeView;
    @NonNull
    public final android.widget.TextView tvFocusTip1;
    @NonNull
    public final android.widget.TextView tvFocusTip2;

    /**
     * The subclass calls this with the five views in the order its id table assigns them; the
     * field count is how many observable fields it watches.
     */
    protected DialogGoWxShoppingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.TextView confirmButton
        , android.widget.ImageView qrCodeView
        , android.widget.TextView tvFocusTip1
        , android.widget.TextView tvFocusTip2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.qrCodeView = qrCodeView;
        this.tvFocusTip1 = tvFocusTip1;
        this.tvFocusTip2 = tvFocusTip2;
    }

    @NonNull
    public static DialogGoWxShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGoWxShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<DialogGoWxShoppingBinding>inflateInternal(inflater, R.layout.dialog_go_wx_shopping, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGoWxShoppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGoWxShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view comes back detached.
        return ViewDataBinding.<DialogGoWxShoppingBinding>inflateInternal(inflater, R.layout.dialog_go_wx_shopping, null, false, component);
    }

    public static DialogGoWxShoppingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGoWxShoppingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's implementation.
        return (DialogGoWxShoppingBinding)bind(component, view, R.layout.dialog_go_wx_shopping);
    }
}
