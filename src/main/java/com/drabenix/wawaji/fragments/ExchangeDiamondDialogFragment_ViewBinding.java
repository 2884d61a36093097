/*
 * Connects the exchange dialog's views and click handlers. The constructor looks up each required
 * view in the inflated root and assigns it to the dialog's fields. It also attaches debounced
 * click listeners that forward to the dialog's methods. unbind clears the fields and listeners,
 * and it may be called only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.drabenix.zww.R;

public class ExchangeDiamondDialogFragment_ViewBinding implements Unbinder {
    private ExchangeDiamondDialogFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View showExchangeView;
    private View chargeView;
    private View exchangeView;
    private View closeView;

    public ExchangeDiamondDialogFragment_ViewBinding(final ExchangeDiamondDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is not found in the layout. The quoted description
        // names the field or method in that error.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RangeSeekBar.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.layoutExchange = Utils.findRequiredView(source, R.id.layout_exchange, "field 'layoutExchange'");
        target.tvGetCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_coins, "field 'tvGetCoins'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        // This button passes the clicked view to the dialog, which hides it.
        view = Utils.findRequiredView(source, R.id.btn_show_exchange, "method 'onBtnShowExchange'");
        showExchangeView = view;
        // A debouncing listener ignores a click that arrives before the previous one has been
        // reset, so a double tap does not call the method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnShowExchange(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onCharge'");
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onBtnExchange'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnExchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        ExchangeDiamondDialogFragment target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.etInput = null;
        target.layoutExchange = null;
        target.tvGetCoins = null;
        target.tvMax = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.tvRate = null;

        // Removing the listeners stops the views from keeping references back to the dialog.
        this.showExchangeView.setOnClickListener(null);
        this.showExchangeView = null;
        this.chargeView.setOnClickListener(null);
        this.chargeView = null;
        this.exchangeView.setOnClickListener(null);
        this.exchangeView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
