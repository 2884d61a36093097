package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.VoucherBean;
import java.io.Serializable;
import java.util.List;

/**
 * A mail pack (gift package) waiting for the user: coins, gems, coupons and dolls.
 */
public class MailpackBean implements Serializable {
    private String _id;
    private int coins;
    private int gems;
    private List<CouponEntry> coupon;
    private List<DollEntry> doll;

    public String get_id() {
        return _id;
    }

    public int getCoins() {
        return coins;
    }

    public int getGems() {
        return gems;
    }

    public List<CouponEntry> getCoupon() {
        return coupon;
    }

    public List<DollEntry> getDoll() {
        return doll;
    }

    /**
     * A coupon of the pack and its count.
     */
    public static class CouponEntry implements Serializable {
        private VoucherBean.CouponItem _id;
        private int count;

        public VoucherBean.CouponItem get_id() {
            return _id;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * A doll of the pack and its count.
     */
    public static class DollEntry implements Serializable {
        private DollBean _id;
        private int count;

        public DollBean get_id() {
            return _id;
        }

        public int getCount() {
            return count;
        }
    }
}
