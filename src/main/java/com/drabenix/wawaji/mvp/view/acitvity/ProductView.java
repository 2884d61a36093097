/*
 * Contract through which a presenter drives the product purchase screen. It toggles loading, shows
 * messages, voucher lists and month cards, and shows a product group together with its current
 * price, total price and discount.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.base.BaseView;
import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.ProductResp;

import java.util.ArrayList;
import java.util.List;

public interface ProductView extends BaseView {
    void showLoading(boolean isLoading);
    void showMessage(String message);
    void showVouchers(ArrayList<VoucherBean> list);
    void showProductGroup(ProductResp.GroupsBean group, float currPrice, float totalPrice, float discount);
    void showMonthCards(List<MonthCardBean> list);
    void showMonthCard(MonthCardBean card);
}
