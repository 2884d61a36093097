/*
 * Declares the abstract binding for dialog_online_award, exposing a close image, a NodePlayerView
 * and a cover image, plus a handlers variable. The getter reads the protected mHandlers field.
 * setHandlers is abstract, so the concrete binding can store the value and also schedule a rebind
 * that wires the close click. The static inflate and bind helpers resolve the layout id and
 * default component and return the subclass the library builds.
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
 * Base binding for dialog_online_award.
 */
public abstract class DialogOnlineAwardBinding extends ViewDataBinding {
    /**
     * Holds the handlers object and is written by the subclass's setHandlers; when it is null, the
     * concrete binding clears the close icon's click listener.
     */
    @Nullable
    protected com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog.DialogHandlers mHandlers;
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    /**
     * The player view is only exposed here; no expression in the concrete binding touches it.
     */
    @NonNull
    public final cn.nodemedia.NodePlayerView onlineJpPlayer;
    @NonNull
    public final android.widget.ImageView onlineJpPlayerCover;

    protected DialogOnlineAwardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , cn.nodemedia.NodePlayerView onlineJpPlayer
        , android.widget.ImageView onlineJpPlayerCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.onlineJpPlayer = onlineJpPlayer;
        this.onlineJpPlayerCover = onlineJpPlayerCover;
    }

    @Nullable
    public com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog.DialogHandlers getHandlers() {
        return mHandlers;
    }

    /**
     * The concrete binding stores the value, marks itself dirty and requests a rebind, so a new
     * handler reaches the close icon on the next pass.
     */
    public abstract void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog.DialogHandlers Handlers);

    @NonNull
    public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id makes the library construct the matching concrete binding.
        return ViewDataBinding.<DialogOnlineAwardBinding>inflateInternal(inflater, R.layout.dialog_online_award, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogOnlineAwardBinding>inflateInternal(inflater, R.layout.dialog_online_award, null, false, component);
    }

    public static DialogOnlineAwardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOnlineAwardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_online_award.
        return (DialogOnlineAwardBinding)bind(component, view, R.layout.dialog_online_award);
    }
}
