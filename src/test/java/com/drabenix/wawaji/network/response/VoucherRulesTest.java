/*
 * Parses a voucher list with Gson and checks which vouchers getAvaiableCoupons returns for a given
 * fee, listed as name:itemType pairs.
 */
package com.drabenix.wawaji.network.response;

import static org.junit.Assert.assertEquals;

import com.drabenix.wawaji.network.data.VoucherBean;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Which vouchers a payment may use, and how a voucher past its time shows. */
public class VoucherRulesTest {
    /**
     * Joins each voucher's coupon name and item type, so one string shows both the choice and the
     * order.
     */
    private static List<String> names(List<VoucherBean> vouchers) {
        List<String> names = new ArrayList<>();
        for (VoucherBean voucher : vouchers) {
            names.add(voucher.getCoupon().getName() + ":" + voucher.getItemType());
        }
        return names;
    }

    @Test
    public void aPaymentTakesVouchersUpToItsFeeAndTheListTakesAll() {
        // One day in milliseconds, 86,400,000. Voucher a and voucher c expire a day from now, and
        // voucher b expired a day ago.
        long day = 24 * 3600 * 1000L;
        String json = "{\"coupons\":["
                + "{\"status\":1,\"expire_time\":" + (System.currentTimeMillis() + day) + ",\"coupon\":{\"name\":\"a\",\"condition\":30}},"
                + "{\"status\":1,\"expire_time\":" + (System.currentTimeMillis() - day) + ",\"coupon\":{\"name\":\"b\",\"condition\":0}},"
                + "{\"status\":2,\"expire_time\":" + (System.currentTimeMillis() + day) + ",\"coupon\":{\"name\":\"c\",\"condition\":50}}]}";
        VoucherListResp resp = new Gson().fromJson(json, VoucherListResp.class);

        // At fee 30, voucher a (condition 30) and voucher b are returned and voucher c is not. At
        // 29.9, voucher a's condition exceeds the fee, which leaves voucher b. At fee 0 all three
        // come back, with item types 1, 0 and 2.
        assertEquals("[a:1, b:0]", names(resp.getAvaiableCoupons(30)).toString());
        assertEquals("[b:0]", names(resp.getAvaiableCoupons(29.9f)).toString());
        assertEquals("[a:1, b:0, c:2]", names(resp.getAvaiableCoupons(0)).toString());
    }
}
