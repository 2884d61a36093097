/*
 * Abstract binding for the item_player_show layout that exposes the root ConstraintLayout as the
 * public rootLayout field. The constructor receives eleven views from the subclass. Static inflate
 * and bind overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * item_player_show and cast the result to this type. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;
import com.drabenix.zww.R;

public abstract class ItemPlayerShowBinding extends ViewDataBinding {
    protected ItemPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnLike, ExpandLayout content, ImageWithFrameView ivAvatar, ImageView ivRecommand, ImageView ivVipMark, NinePhotoLayout ninePhotoLayout, ConstraintLayout rootLayout, TextView tvInviteCode, TextView tvLike, TextView tvTime, TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes bindings slot 0, the layout's root, here. It relies on this
        // assignment being done before it clears the root's tag.
        this.rootLayout = rootLayout;
    }
    public final ConstraintLayout rootLayout;
    /**
     * Detached inflation, so the caller attaches the root view itself.
     */
    @NonNull
    public static ItemPlayerShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlayerShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlayerShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPlayerShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_show, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemPlayerShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPlayerShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_show, null, false, component);
    }
    /**
     * Binds a view already inflated from item_player_show rather than inflating again.
     */
    public static ItemPlayerShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static ItemPlayerShowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPlayerShowBinding) ViewDataBinding.bind(component, view, R.layout.item_player_show);
    }
}
