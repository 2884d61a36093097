/*
 * Abstract binding for the item_pk_other layout that exposes six of its child views as public
 * final fields. The constructor receives nine views from the concrete subclass and keeps the
 * avatar, position icon, rank icon and three text views. The image fields are stored under names
 * that differ from their parameters. Static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with item_pk_other, filling in
 * DataBindingUtil's default component when none is given, and cast the result.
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

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class ItemPkOtherBinding extends ViewDataBinding {
    protected ItemPkOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guide, ImageWithFrameView ivAvatar, ImageView ivFrame, ImageView ivNameBg, ImageView ivOtherPos, ImageView ivRank, TextView tvOtherAward, TextView tvOtherName, TextView tvOtherScore) {
        super(_bindingComponent, _root, _localFieldCount);
        // ivOtherPos is stored as positionIcon and ivRank as rankIcon, so callers reach these
        // views by the field names, not the id names.
        this.avatar = ivAvatar;
        this.positionIcon = ivOtherPos;
        this.rankIcon = ivRank;
        // The texts keep their view ids' names.
        this.tvOtherAward = tvOtherAward;
        this.tvOtherName = tvOtherName;
        this.tvOtherScore = tvOtherScore;
    }
    /**
     * These final fields are set once in the constructor and stay tied to the views of the
     * inflated layout for the binding's life.
     */
    public final ImageWithFrameView avatar;
    public final ImageView positionIcon;
    public final ImageView rankIcon;
    public final TextView tvOtherAward;
    public final TextView tvOtherName;
    public final TextView tvOtherScore;
    /**
     * Returns a binding whose root is not attached to any parent.
     */
    @NonNull
    public static ItemPkOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPkOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPkOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPkOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pk_other, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemPkOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPkOtherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pk_other, null, false, component);
    }
    /**
     * Reuses an existing item_pk_other view rather than inflating a new one.
     */
    public static ItemPkOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static ItemPkOtherBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPkOtherBinding) ViewDataBinding.bind(component, view, R.layout.item_pk_other);
    }
}
