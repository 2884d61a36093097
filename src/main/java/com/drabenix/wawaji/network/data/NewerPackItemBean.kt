/*
 * Marks a pack entry as claimed and whether it holds a coupon.
 */
package com.drabenix.wawaji.network.data

data class NewerPackItemBean(
    //是否领取
    var gotIt: Boolean,
    //是否是优惠券
    var isVoucher: Boolean,
    //是优惠券
    var voucher: VoucherBean.CouponItem?
)
