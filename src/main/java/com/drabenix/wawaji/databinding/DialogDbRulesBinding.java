/*
 * Declares the dialog_db_rules views that callers reach, a close image and a rules RecyclerView,
 * along with the ways to obtain a binding. The inflate overloads load R.layout.dialog_db_rules
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from that layout. Each short overload passes DataBindingUtil's default component to its longer
 * form.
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
 * Base binding for dialog_db_rules.
 */
public abstract class DialogDbRulesBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRules;

    /**
     * The views arrive already resolved from the view tree; _localFieldCount is the number of
     * observed fields the parent class tracks.
     */
    protected DialogDbRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , androidx.recyclerview.widget.RecyclerView rvRules
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvRules = rvRules;
    }

    @NonNull
    public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDbRulesBinding>inflateInternal(inflater, R.layout.dialog_db_rules, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDbRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the root view
        // wherever it needs it.
        return ViewDataBinding.<DialogDbRulesBinding>inflateInternal(inflater, R.layout.dialog_db_rules, null, false, component);
    }

    public static DialogDbRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDbRulesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_db_rules, the layout id that bind
        // uses to pick the binding.
        return (DialogDbRulesBinding)bind(component, view, R.layout.dialog_db_rules);
    }
}
