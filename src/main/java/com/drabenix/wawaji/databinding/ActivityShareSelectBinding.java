/*
 * Declares the typed view fields and the factory methods for the share-selection layout, and
 * leaves the handler wiring to a subclass. The inflate overloads inflate
 * R.layout.activity_share_select, and the bind overloads attach to a view tree that is already
 * inflated. Callers then supply a ShareSelectActivity.ClickHandlers through setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.ShareSelectActivity;
import com.drabenix.wawaji.widget.cardviewpager.AutoHeightViewPager;
import com.drabenix.zww.R;

public abstract class ActivityShareSelectBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ScrollView scrollView;
    public final ImageView ivShareLeft;
    public final ImageView ivShareRight;
    public final ImageView ivShareBottom;
    public final AutoHeightViewPager viewPager;

    /**
     * Current handlers, written by the subclass in setHandlers and returned unchanged by
     * getHandlers; null until set.
     */
    protected ShareSelectActivity.ClickHandlers mHandlers;

    protected ActivityShareSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ConstraintLayout layoutPics
        , View lineLeft
        , View lineRight
        , ScrollView scrollView
        , ImageView ivShareLeft
        , ImageView ivShareRight
        , ImageView ivShareBottom
        , RelativeLayout topLayout
        , TextView tvTitle
        , AutoHeightViewPager viewPager
    ) {
        // Of the eleven views passed in, only six are kept as public fields. layoutPics, lineLeft,
        // lineRight, topLayout and tvTitle are not stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.ivShareLeft = ivShareLeft;
        this.ivShareRight = ivShareRight;
        this.ivShareBottom = ivShareBottom;
        this.viewPager = viewPager;
    }
    public abstract void setHandlers(ShareSelectActivity.ClickHandlers Handlers);
    public ShareSelectActivity.ClickHandlers getHandlers() {
        return mHandlers;
    }
    public static ActivityShareSelectBinding inflate(LayoutInflater inflater) {
        // Delegates with the default component and ends up in the overload that inflates with no
        // parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityShareSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the share-selection layout and returns its binding, which is
        // cast to this type.
        return (ActivityShareSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_select, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityShareSelectBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityShareSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_select, null, false, component);
    }
    public static ActivityShareSelectBinding bind(View view) {
        // Binds an existing view tree of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareSelectBinding bind(View view, Object component) {
        return (ActivityShareSelectBinding)bind(component, view, R.layout.activity_share_select);
    }
}
