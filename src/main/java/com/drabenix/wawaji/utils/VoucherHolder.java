/*
 * Wraps one VoucherBean given at construction and returns it through a getter; no setter is
 * offered.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.data.VoucherBean;

public class VoucherHolder {
    
    private VoucherBean voucher;
    
    public VoucherHolder(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }
}
