/*
 * Exposes seven typed view handles for the item_fragment_back_tuibi layout: two close icons, a
 * rounded cover image, and title, time and action texts. It also provides static factories that
 * inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result. The concrete
 * subclass returned is chosen by the data-binding library for the layout, and two subclasses with
 * the same slot wiring are shown.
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

public abstract class ItemFragmentBackTuibiBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelBaji;

    @NonNull
    public final com.xuexiang.xui.widget.imageview.RadiusImageView cover;

    @NonNull
    public final android.widget.TextView enterRoom;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivCloseBlack;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView tvBajiTime;

    /**
     * Subclasses pass the views in exactly this parameter order, each cast from its slot. The
     * stored fields are final, so they refer to the same views for the binding's whole life.
     */
    protected ItemFragmentBackTuibiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView cancelBaji
            , com.xuexiang.xui.widget.imageview.RadiusImageView cover
            , android.widget.TextView enterRoom
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivCloseBlack
            , androidx.constraintlayout.widget.ConstraintLayout layoutBg
            , android.widget.TextView tipMaintance
            , android.widget.TextView title
            , android.widget.TextView tvBajiTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBaji = cancelBaji;
        this.cover = cover;
        this.enterRoom = enterRoom;
        this.ivClose = ivClose;
        this.ivCloseBlack = ivCloseBlack;
        this.title = title;
        this.tvBajiTime = tvBajiTime;
    }

    @NonNull
    public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFragmentBackTuibiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_fragment_back_tuibi, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemFragmentBackTuibiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFragmentBackTuibiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_fragment_back_tuibi, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmentBackTuibiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFragmentBackTuibiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFragmentBackTuibiBinding) bind(bindingComponent, view, R.layout.item_fragment_back_tuibi);
    }
}
