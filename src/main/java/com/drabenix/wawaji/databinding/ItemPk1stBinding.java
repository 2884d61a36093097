/*
 * Abstract binding type whose inflate and bind overloads all use the item_slot layout id. The
 * overloads without a component supply DataBindingUtil's default component. They delegate to the
 * deprecated overloads that take one, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

public abstract class ItemPk1stBinding extends ViewDataBinding {
    protected ItemPk1stBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guide1, Guideline guide2, ImageView ivPosition, CircleImageView ivAvatar, ImageView ivGameBg, ImageView ivNoMonster, ImageView ivRecharge, TextView tvAwardDesc, ShadowTextView tvBajiCount, TextView tvBajiStatus) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Produces a detached root view, so nothing is added to any parent.
     */
    @NonNull
    public static ItemPk1stBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true and root is non-null, the new view is added to root. Otherwise it
     * is only inflated.
     */
    @NonNull
    public static ItemPk1stBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPk1stBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPk1stBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_slot, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemPk1stBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPk1stBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_slot, null, false, component);
    }
    /**
     * Works on a view that is already inflated from item_slot, reusing it rather than creating new
     * views.
     */
    public static ItemPk1stBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component that may be null. This is what the one-argument overload
     * forwards when no default component has been set in DataBindingUtil.
     */
    @Deprecated

    public static ItemPk1stBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPk1stBinding) ViewDataBinding.bind(component, view, R.layout.item_slot);
    }
}
