package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;

/**
 * Pairs an int type with either a month card or a voucher.
 */
public class RewardItem {

    private int type;
    private MonthCardBean monthCard;
    private VoucherBean voucher;

    public RewardItem(int type, MonthCardBean monthCard) {
        this.type = type;
        this.monthCard = monthCard;
    }

    /**
     * Each constructor sets only its own bean and leaves the other null, so callers must read the
     * getter that matches how the item was built.
     */
    public RewardItem(int type,  VoucherBean voucher) {
        this.type = type;
        this.voucher = voucher;
    }

    public MonthCardBean getMonthCard() {
        return monthCard;
    }

    public int getType() {
        return type;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

}
