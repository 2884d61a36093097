package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.VoucherBean;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons.
 */
public class VoucherListResp extends BaseResponse {
    private List<VoucherBean> coupons;

    public List<VoucherBean> getCoupons() {
        return coupons;
    }

    /**
     * The coupons usable for a payment of fee; a fee of 0 (no payment, the plain list) keeps them all.
     */
    public List<VoucherBean> getAvaiableCoupons(float fee) {
        List<VoucherBean> list = new ArrayList<>();
        if (coupons != null) {
            for (VoucherBean bean : coupons) {
                if (bean.getCoupon() == null || fee == 0 || bean.getCoupon().getCondition() <= fee) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
