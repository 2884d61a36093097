/*
 * Binds the top-up screen's recycler, tip texts and image into EggTopUpActivity, and routes taps
 * on the back and voucher controls to back and gotoVoucher. Both click views are kept in private
 * fields so unbind can detach their listeners. unbind clears the target first, so a second call
 * throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggTopUpActivity_ViewBinding implements Unbinder {
    private EggTopUpActivity target;

    private View backView;
    private View voucherView;

    public EggTopUpActivity_ViewBinding(final EggTopUpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing from the layout or
        // the view has another type.
        target.topUpRecycler = Utils.findRequiredViewAsType(source, R.id.top_up_recycler, "field 'topUpRecycler'", RecyclerView.class);
        target.vipTip = Utils.findRequiredViewAsType(source, R.id.vip_tip, "field 'vipTip'", TextView.class);
        target.descimg = Utils.findRequiredViewAsType(source, R.id.descimg, "field 'descimg'", ImageView.class);
        target.tvCurrentTickets = Utils.findRequiredViewAsType(source, R.id.tv_current_tickets, "field 'tvCurrentTickets'", TextView.class);
        target.tvMostValue = Utils.findRequiredViewAsType(source, R.id.tv_most_value, "field 'tvMostValue'", TextView.class);
        // back and layout_voucher are click targets only and are never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_voucher, "method 'gotoVoucher'");
        voucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoVoucher();
            }
        });
    }

    @Override
    public void unbind() {
        EggTopUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topUpRecycler = null;
        target.vipTip = null;
        target.descimg = null;
        target.tvCurrentTickets = null;
        target.tvMostValue = null;

        // Listeners are removed before the view references are dropped, so neither view keeps a
        // listener that calls into the activity.
        backView.setOnClickListener(null);
        backView = null;
        voucherView.setOnClickListener(null);
        voucherView = null;
    }
}
