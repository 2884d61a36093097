/*
 * Declares the abstract binding for dialog_pk_coins_not_enough, exposing cancel, close and confirm
 * images, a title and a message text view, plus a handlers variable of the dialog's ClickHandlers
 * type. The constructor takes the views in a fixed order, which a concrete binding must follow
 * when it passes its mapped views. getHandlers reads the protected field and setHandlers is
 * abstract. The static inflate and bind helpers resolve the layout id and the default component
 * for the library.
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
 * Base binding for dialog_pk_coins_not_enough.
 */
public abstract class DialogPkCoinsNotEnoughBinding extends ViewDataBinding {
    /**
     * Stays null until setHandlers is called on the concrete binding, so readers must handle that
     * case.
     */
    @Nullable
    protected com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog.ClickHandlers mHandlers;
    // views
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivConfirm;
    /**
     * The title and message use the app's own StrokeGradientTextView and AutoAlignTextView, so the
     * layout must declare those types for a concrete binding's casts to succeed.
     */
    @NonNull
    public final com.drabenix.wawaji.widget.StrokeGradientTextView tvTitle;
    @NonNull
    public final com.drabenix.wawaji.widget.AutoAlignTextView tvMessage;

    protected DialogPkCoinsNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivConfirm
        , com.drabenix.wawaji.widget.StrokeGradientTextView tvTitle
        , com.drabenix.wawaji.widget.AutoAlignTextView tvMessage
    ) {
        // Passes on the count of observable fields the base may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    @Nullable
    public com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog.ClickHandlers getHandlers() {
        return mHandlers;
    }

    /**
     * Left abstract so the implementing binding decides how to store the value and when to rebind.
     */
    public abstract void setHandlers(@Nullable com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog.ClickHandlers Handlers);

    @NonNull
    public static DialogPkCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false still uses root for layout
        // parameters.
        return ViewDataBinding.<DialogPkCoinsNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_pk_coins_not_enough, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPkCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPkCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout parameters.
        return ViewDataBinding.<DialogPkCoinsNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_pk_coins_not_enough, null, false, component);
    }

    public static DialogPkCoinsNotEnoughBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPkCoinsNotEnoughBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from dialog_pk_coins_not_enough, since other layouts
        // produce a different binding type.
        return (DialogPkCoinsNotEnoughBinding)bind(component, view, R.layout.dialog_pk_coins_not_enough);
    }
}
