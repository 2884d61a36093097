/*
 * Exposes the month-card success dialog's confirm button, close icon, card name and three tip
 * texts as final fields, and offers the usual inflate and bind entry points. Every inflate
 * overload ends in inflateInternal with R.layout.dialog_buy_month_card_success, so the returned
 * binding is always of this type. The overloads without a component fall back to DataBindingUtil's
 * default component.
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
 * Base binding for dialog_buy_month_card_success.
 */
public abstract class DialogBuyMonthCardSuccessBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvCardName;
    @NonNull
    public final android.widget.TextView tvTip1;
    @NonNull
    public final android.widget.TextView tvTip2;
    @NonNull
    public final android.widget.TextView tvTip3;

    /**
     * The subclass passes the six views in this exact parameter order. Swapping two of the same
     * type, such as the tip texts, would compile but wire the wrong view to a field.
     */
    protected DialogBuyMonthCardSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , android.widget.ImageView ivClose
        , android.widget.TextView tvCardName
        , android.widget.TextView tvTip1
        , android.widget.TextView tvTip2
        , android.widget.TextView tvTip3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvCardName = tvCardName;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
    }

    /**
     * Fills in the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root is added to root only when attachToRoot is true; otherwise root may
        // still be used for layout parameters.
        return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBuyMonthCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the caller must place the root view in a window or parent.
        return ViewDataBinding.<DialogBuyMonthCardSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_month_card_success, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBuyMonthCardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_buy_month_card_success.
        return (DialogBuyMonthCardSuccessBinding)bind(component, view, R.layout.dialog_buy_month_card_success);
    }
}
