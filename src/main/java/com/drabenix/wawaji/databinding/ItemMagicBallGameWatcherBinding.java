/*
 * Abstract binding for the item_magic_ball_game_watcher layout that holds one UserBean variable.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this type. When the caller
 * gives no component, DataBindingUtil's default component is used. The concrete subclass writes
 * the protected user field in setUser, and getUser reads it back.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class ItemMagicBallGameWatcherBinding extends ViewDataBinding {
    protected ItemMagicBallGameWatcherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageWithFrameView imageWithFrameView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The subclass stores the value in the user field, so getUser returns null until the first
     * call.
     */
    public abstract void setUser(UserBean user);

    public UserBean getUser() {
        return user;
    }

    protected UserBean user;

    /**
     * Inflates with no parent and without attaching, so the caller adds the root view wherever it
     * is needed.
     */
    @NonNull
    public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a non-null root and attachToRoot true, the inflated view is added to root as a child.
     * With false, the view stays detached.
     */
    @NonNull
    public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMagicBallGameWatcherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_magic_ball_game_watcher, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMagicBallGameWatcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMagicBallGameWatcherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_magic_ball_game_watcher, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_magic_ball_game_watcher instead of creating new
     * views.
     */
    public static ItemMagicBallGameWatcherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMagicBallGameWatcherBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMagicBallGameWatcherBinding) ViewDataBinding.bind(component, view, R.layout.item_magic_ball_game_watcher);
    }
}
