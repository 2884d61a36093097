/*
 * Callbacks a presenter uses to drive the charge screen: show a month card, vouchers or a message,
 * toggle loading, and report whether a charge succeeded or failed.
 */
package com.drabenix.wawaji.fragments.charge;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;

import java.util.ArrayList;

public interface ChargeView extends BaseView {
    void showMonthCard(MonthCardBean monthCardBean);

    void showMessage(String message);

    void showVouchers(ArrayList<VoucherBean> vouchers);

    void setLoading(boolean load);

    void onChargeSuccess();

    void onChargeFailed();
}
