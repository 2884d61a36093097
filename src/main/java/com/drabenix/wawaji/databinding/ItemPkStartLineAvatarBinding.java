/*
 * Abstract binding for item_pk_start_line_avatar that exposes a nickname text view and a framed
 * avatar view. The subclass passes both views to the constructor, which stores the viewerPortrait
 * argument under the name avatar. Static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and cast the result.
 * When none is given, they use DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public abstract class ItemPkStartLineAvatarBinding extends ViewDataBinding {
    protected ItemPkStartLineAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNickname, ImageWithFrameView viewerPortrait) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNickname = tvNickname;
        this.avatar = viewerPortrait;
    }
    /**
     * Set once in the constructor. These two are the only view fields this class makes public.
     */
    public final TextView tvNickname;
    public final ImageWithFrameView avatar;
    @NonNull
    public static ItemPkStartLineAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null root with attachToRoot true receives the inflated view as a child. Otherwise the
     * view stays detached.
     */
    @NonNull
    public static ItemPkStartLineAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPkStartLineAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPkStartLineAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pk_start_line_avatar, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemPkStartLineAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPkStartLineAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pk_start_line_avatar, null, false, component);
    }
    /**
     * Binds an already inflated item_pk_start_line_avatar view instead of creating new views.
     */
    public static ItemPkStartLineAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static ItemPkStartLineAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPkStartLineAvatarBinding) ViewDataBinding.bind(component, view, R.layout.item_pk_start_line_avatar);
    }
}
