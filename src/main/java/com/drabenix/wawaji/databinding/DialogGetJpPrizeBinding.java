/*
 * Declares the binding type for the dialog_get_jp_prize layout. It holds five views found by id,
 * kept as final fields, and a nullable handlers variable of type JpPrizeDialog.CloseHandler whose
 * setter a subclass supplies. Instances come from the static inflate and bind methods. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the overload with
 * one, which calls ViewDataBinding with R.layout.dialog_get_jp_prize. getHandlers only reads the
 * field, so a new handler reaches the views only through setHandlers.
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
 * Base binding for dialog_get_jp_prize.
 */
public abstract class DialogGetJpPrizeBinding extends ViewDataBinding {
    /**
     * Null until setHandlers runs; while it is null the subclass leaves ivClose without a click
     * listener.
     */
    @Nullable
    protected com.drabenix.wawaji.fragments.JpPrizeDialog.CloseHandler mHandlers;
    // views
    @NonNull
    public final android.widget.TextView countDownText;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView lightView;
    @NonNull
    public final android.widget.TextView priceNameText;
    @NonNull
    public final android.widget.ImageView prizeImage;

    /**
     * The subclass calls this after it has found the five views by id; they are stored in the
     * order given, and the field count is how many observable fields it watches.
     */
    protected DialogGetJpPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView countDownText
        , android.widget.ImageView ivClose
        , android.widget.ImageView lightView
        , android.widget.TextView priceNameText
        , android.widget.ImageView prizeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownText = countDownText;
        this.ivClose = ivClose;
        this.lightView = lightView;
        this.priceNameText = priceNameText;
        this.prizeImage = prizeImage;
    }

    @Nullable
    public com.drabenix.wawaji.fragments.JpPrizeDialog.CloseHandler getHandlers() {
        return mHandlers;
    }

    /**
     * Abstract so that the implementation can set a dirty bit and schedule a rebind along with
     * storing the value.
     */
    public abstract void setHandlers(@Nullable com.drabenix.wawaji.fragments.JpPrizeDialog.CloseHandler Handlers);

    @NonNull
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree joins root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<DialogGetJpPrizeBinding>inflateInternal(inflater, R.layout.dialog_get_jp_prize, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is returned detached and without parent layout parameters.
        return ViewDataBinding.<DialogGetJpPrizeBinding>inflateInternal(inflater, R.layout.dialog_get_jp_prize, null, false, component);
    }

    public static DialogGetJpPrizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGetJpPrizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's implementation.
        return (DialogGetJpPrizeBinding)bind(component, view, R.layout.dialog_get_jp_prize);
    }
}
