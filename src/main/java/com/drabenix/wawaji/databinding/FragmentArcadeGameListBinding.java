/*
 * Abstract binding for the layout fragment_arcade_game_list, with static factories that either
 * inflate that layout or wrap a view already inflated from it. The shorter overloads of inflate
 * and bind pass DataBindingUtil's default component on to the deprecated overloads that take a
 * component. Those overloads do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, always naming R.layout.fragment_arcade_game_list. The type declares no
 * view fields, so callers only get the root and the ViewDataBinding machinery;
 * FragmentArcadeGameListBindingImpl extends it.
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
 * Base binding for fragment_arcade_game_list.
 */
public abstract class FragmentArcadeGameListBinding extends ViewDataBinding {
    // views

    protected FragmentArcadeGameListBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The local field count tells ViewDataBinding how many observable slots to track for
        // change listeners.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params for the layout's root view.
        return ViewDataBinding.<FragmentArcadeGameListBinding>inflateInternal(inflater, R.layout.fragment_arcade_game_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout's root is inflated without a parent to resolve its
        // layout params against and is not attached anywhere.
        return ViewDataBinding.<FragmentArcadeGameListBinding>inflateInternal(inflater, R.layout.fragment_arcade_game_list, null, false, component);
    }

    public static FragmentArcadeGameListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArcadeGameListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; the view must
        // come from this layout or the lookup by layout id fails.
        return (FragmentArcadeGameListBinding)bind(component, view, R.layout.fragment_arcade_game_list);
    }
}
