/*
 * Extends BaseResponse with a nullable list of VoucherBean.CouponItem entries.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.VoucherBean

data class FirstLandCouponResp(
        val coupons: List<VoucherBean.CouponItem>?
) : BaseResponse()
