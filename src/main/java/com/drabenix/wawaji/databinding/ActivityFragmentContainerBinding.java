/*
 * Declares the typed view handle for the activity_fragment_container layout. Callers get one
 * either by inflating the layout through an inflate overload or by wrapping an already inflated
 * view with bind. Each overload without a component argument forwards to the one that takes
 * DataBindingUtil's default component. The concrete subclass supplies the iv_back view through the
 * protected constructor, and callers reach it through ivBack.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public abstract class ActivityFragmentContainerBinding extends ViewDataBinding {

    /**
     * Holds the view the subclass finds for R.id.iv_back, passed in from slot 2 of its bindings
     * array.
     */
    public final ImageView ivBack;

    protected ActivityFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame, ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }

    public static ActivityFragmentContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFragmentContainerBinding bind(View view, Object component) {
        return (ActivityFragmentContainerBinding) ViewDataBinding.bind(component, view, R.layout.activity_fragment_container);
    }

    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment_container, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment_container, null, false, component);
    }
}
