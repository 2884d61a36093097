/*
 * Declares typed handles for the three views of the voucher list fragment layout: a
 * SmartRefreshLayout, the RecyclerView it holds and the root FrameLayout. It also supplies the
 * static entry points that produce a binding for R.layout.fragment_voucher_list. The inflate and
 * bind overloads without a component pass DataBindingUtil.getDefaultComponent to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id and cast the
 * result to this type. The library picks the concrete subclass for the layout, and that subclass
 * fills the final fields through the protected constructor.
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

public abstract class FragmentVoucherListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.FrameLayout rootFrame;

    /**
     * The fields are set once here and never reassigned; subclasses cast each view from its slot
     * before passing it in this parameter order.
     */
    protected FragmentVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , android.widget.FrameLayout rootFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootFrame = rootFrame;
    }

    @NonNull
    public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentVoucherListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voucher_list, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentVoucherListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voucher_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoucherListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoucherListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentVoucherListBinding) bind(bindingComponent, view, R.layout.fragment_voucher_list);
    }
}
