/*
 * Abstract binding base for the dialog_in_game_topup layout. It holds typed references to the
 * layout's views and keeps the click-handler variable, which a subclass fills in through
 * setHandlers. It also offers static inflate and bind entry points. The plain overloads pass
 * DataBindingUtil's default component to the deprecated ones, and those hand the layout id to
 * ViewDataBinding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.InGameTopupDialog;
import com.drabenix.zww.R;

public abstract class DialogInGameTopupBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivHelp;
    public final LinearLayout layoutVoucher;
    public final RecyclerView recyclerView;
    public final TextView tvVoucher;
    public final TextView tvVoucherSelected;
    public final CheckBox voucherCheck;
    /**
     * Written by the subclass's setHandlers and read back by getHandlers. It is null until a
     * handler is set.
     */
    protected InGameTopupDialog.ClickHandlers mHandlers;

    /**
     * The views arrive already resolved by the subclass from its bindings array. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected DialogInGameTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivHelp, LinearLayout layoutAlipay,
        LinearLayout layoutVoucher, RecyclerView recyclerView, TextView tvTitle,
        TextView tvVoucher, TextView tvVoucherSelected, CheckBox voucherCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.layoutVoucher = layoutVoucher;
        this.recyclerView = recyclerView;
        this.tvVoucher = tvVoucher;
        this.tvVoucherSelected = tvVoucherSelected;
        this.voucherCheck = voucherCheck;
    }

    public abstract void setHandlers(InGameTopupDialog.ClickHandlers Handlers);

    public InGameTopupDialog.ClickHandlers getHandlers() {
        return mHandlers;
    }

    public static DialogInGameTopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root for
        // its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view gets no parent-derived
     * layout params.
     */
    public static DialogInGameTopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInGameTopupBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<DialogInGameTopupBinding>inflateInternal(inflater, R.layout.dialog_in_game_topup, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogInGameTopupBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogInGameTopupBinding>inflateInternal(inflater, R.layout.dialog_in_game_topup, null, false, component);
    }

    public static DialogInGameTopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInGameTopupBinding bind(View view, Object component) {
        // Passes the layout id so the library builds the binding that matches this layout around
        // view.
        return (DialogInGameTopupBinding)bind(component, view, R.layout.dialog_in_game_topup);
    }
}
