/*
 * Declares the five view fields of the shooting coins-not-enough dialog layout, three image views
 * and two text views, plus static methods that inflate dialog_shooting_coins_not_enough or bind an
 * existing view of it. Every path hands the layout id to ViewDataBinding, whose created binding
 * fills the fields in its constructor. Callers then reach the views through these fields without
 * looking them up. The overloads without a component use DataBindingUtil's default one.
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
 * Base binding for dialog_shooting_coins_not_enough.
 */
public abstract class DialogShootingCoinsNotEnoughBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.ImageView ivConfirm;
    @NonNull
    public final android.widget.ImageView ivRecharge;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The parameters arrive in the same order as the subclass's slots 1 to 5; swapping two
     * ImageView arguments would still compile but would store the wrong view in each field.
     */
    protected DialogShootingCoinsNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.ImageView ivConfirm
        , android.widget.ImageView ivRecharge
        , android.widget.TextView tvContent
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.ivRecharge = ivRecharge;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogShootingCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShootingCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShootingCoinsNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_shooting_coins_not_enough, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShootingCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShootingCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogShootingCoinsNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_shooting_coins_not_enough, null, false, component);
    }

    public static DialogShootingCoinsNotEnoughBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShootingCoinsNotEnoughBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogShootingCoinsNotEnoughBinding)bind(component, view, R.layout.dialog_shooting_coins_not_enough);
    }
}
