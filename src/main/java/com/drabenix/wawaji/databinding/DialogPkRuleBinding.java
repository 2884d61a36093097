/*
 * Declares the typed binding for the dialog_pk_rule layout, which carries a
 * CoinsNotEnoughDialog.CoinsNotEnoughHandlers variable and offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_pk_rule. The non-deprecated overloads simply supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public abstract class DialogPkRuleBinding extends ViewDataBinding {
    /**
     * Holds the handler last given to the subclass's setHandlers; getHandlers returns it as is, so
     * it is null until set.
     */
    protected CoinsNotEnoughDialog.CoinsNotEnoughHandlers mHandlers;

    /**
     * Parameter order must match the casts in DialogPkRuleBindingImpl, which passes slots 7, 3, 4,
     * 5, 6, 2 and 1 in that order.
     */
    protected DialogPkRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , TextView tv1
        , TextView tv2
        , TextView tv3
        , TextView tv4
        , TextView tvRuleTitle
        , StrokeGradientTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandlers(@Nullable CoinsNotEnoughDialog.CoinsNotEnoughHandlers handlers);

    @Nullable
    public CoinsNotEnoughDialog.CoinsNotEnoughHandlers getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogPkRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pk_rule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogPkRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pk_rule, null, false, bindingComponent);
    }
    @NonNull
    public static DialogPkRuleBinding bind(@NonNull View view) {
        // Binds an already inflated view, which must be the root of a dialog_pk_rule layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPkRuleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogPkRuleBinding)bind(bindingComponent, view, R.layout.dialog_pk_rule);
    }
}
