/*
 * Declares a binding for the item_gold_coin_legend_watcher layout that carries one bindable
 * variable, a UserBean, instead of public view fields. getUser reads the protected mUser field,
 * and setUser is left to the concrete subclass. The static inflate and bind factories all reach
 * ViewDataBinding.inflateInternal or bind with this layout id. They use
 * DataBindingUtil.getDefaultComponent when no component is given.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class ItemGoldCoinLegendWatcherBinding extends ViewDataBinding {
    /**
     * Marks user as a layout variable; subclasses write it in setUser, and it stays null until
     * set.
     */
    @Bindable
    protected com.drabenix.wawaji.network.data.UserBean mUser;

    protected ItemGoldCoinLegendWatcherBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.drabenix.wawaji.widget.ImageWithFrameView portrait
            , android.widget.ImageView vipMark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses decide how a new user reaches the views; the value may be null.
     */
    public abstract void setUser(@Nullable com.drabenix.wawaji.network.data.UserBean User);
    @Nullable
    public com.drabenix.wawaji.network.data.UserBean getUser() { return mUser; }

    @NonNull
    public static ItemGoldCoinLegendWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoldCoinLegendWatcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGoldCoinLegendWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemGoldCoinLegendWatcherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gold_coin_legend_watcher, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGoldCoinLegendWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemGoldCoinLegendWatcherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gold_coin_legend_watcher, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoldCoinLegendWatcherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGoldCoinLegendWatcherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGoldCoinLegendWatcherBinding) bind(bindingComponent, view, R.layout.item_gold_coin_legend_watcher);
    }
}
