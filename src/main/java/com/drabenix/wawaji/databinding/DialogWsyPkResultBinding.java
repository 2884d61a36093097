/*
 * Gives typed access to the dialog_wsy_pk_result layout. The abstract binding exposes nine views:
 * an ImageWithFrameView, two ImageViews, three LinearLayouts and three TextViews. Static factories
 * either inflate the layout or attach to a view already inflated from it. The inflate overloads
 * converge on ViewDataBinding.inflateInternal with this layout id, and the bind overloads converge
 * on the inherited three-argument bind, with DataBindingUtil.getDefaultComponent() filling in a
 * missing component. The subclass supplies the views in a fixed parameter order, and they stay
 * fixed for the binding's lifetime.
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
 * Base binding for dialog_wsy_pk_result.
 */
public abstract class DialogWsyPkResultBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.drabenix.wawaji.widget.ImageWithFrameView avatar;
    @NonNull
    public final android.widget.ImageView firstPosition;
    @NonNull
    public final android.widget.LinearLayout layout1st;
    @NonNull
    public final android.widget.LinearLayout otherListLayout;
    @NonNull
    public final android.widget.LinearLayout otherScrollView;
    @NonNull
    public final android.widget.ImageView resultClose;
    @NonNull
    public final android.widget.TextView tv1stAward;
    @NonNull
    public final android.widget.TextView tv1stName;
    @NonNull
    public final android.widget.TextView tv1stScore;

    /**
     * The parameter order must match the order in which the subclass passes views out of its
     * bindings array. Three LinearLayouts and three TextViews share types, so a swapped argument
     * would still compile but would attach the wrong view to a field.
     */
    protected DialogWsyPkResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drabenix.wawaji.widget.ImageWithFrameView avatar
        , android.widget.ImageView firstPosition
        , android.widget.LinearLayout layout1st
        , android.widget.LinearLayout otherListLayout
        , android.widget.LinearLayout otherScrollView
        , android.widget.ImageView resultClose
        , android.widget.TextView tv1stAward
        , android.widget.TextView tv1stName
        , android.widget.TextView tv1stScore
    ) {
        // The local field count is forwarded to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.firstPosition = firstPosition;
        this.layout1st = layout1st;
        this.otherListLayout = otherListLayout;
        this.otherScrollView = otherScrollView;
        this.resultClose = resultClose;
        this.tv1stAward = tv1stAward;
        this.tv1stName = tv1stName;
        this.tv1stScore = tv1stScore;
    }

    @NonNull
    public static DialogWsyPkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWsyPkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWsyPkResultBinding>inflateInternal(inflater, R.layout.dialog_wsy_pk_result, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWsyPkResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWsyPkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root detached, so the caller
        // must place it itself.
        return ViewDataBinding.<DialogWsyPkResultBinding>inflateInternal(inflater, R.layout.dialog_wsy_pk_result, null, false, component);
    }

    public static DialogWsyPkResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWsyPkResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The three-argument call resolves to the inherited ViewDataBinding.bind(Object, View,
        // int). The cast succeeds only for a view inflated from dialog_wsy_pk_result.
        return (DialogWsyPkResultBinding)bind(component, view, R.layout.dialog_wsy_pk_result);
    }
}
