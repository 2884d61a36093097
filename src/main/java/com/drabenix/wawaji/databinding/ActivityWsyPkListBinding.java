/*
 * Declares the typed view holder for the activity_wsy_pk_list layout and the static factories that
 * produce it. The generated subclass calls the protected constructor with views found by
 * mapBindings. The close icon, rule icon, refresh layout and list are kept as public fields. The
 * bind overloads attach to an already inflated view and the inflate overloads create the view
 * tree. Each overload without a component argument passes DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWsyPkListBinding extends ViewDataBinding {
    // views
    public final ImageView closeIcon;
    public final ImageView pkRuleIcon;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView pkList;

    /**
     * Views are matched by position, not by name, so this parameter order must stay in step with
     * the order in which the subclass passes its mapped slots.
     */
    protected ActivityWsyPkListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View guide1
        , android.widget.ImageView closeIcon
        , android.widget.ImageView pkRuleIcon
        , com.drabenix.wawaji.widget.FitHeightImage pkTopImage
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView pkList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.pkRuleIcon = pkRuleIcon;
        this.refreshLayout = refreshLayout;
        this.pkList = pkList;
    }

    @NonNull
    public static ActivityWsyPkListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWsyPkListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for the view through the layout id; the cast expects that layout to
        // map to this class.
        return (ActivityWsyPkListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_wsy_pk_list);
    }

    @NonNull
    public static ActivityWsyPkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWsyPkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWsyPkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and then binds the result.
        return (ActivityWsyPkListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wsy_pk_list,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityWsyPkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so layout params from the root tag are not applied and the view
        // is left detached.
        return (ActivityWsyPkListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wsy_pk_list, null,
                false, bindingComponent);
    }
}
