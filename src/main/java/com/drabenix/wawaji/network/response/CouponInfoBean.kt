/*
 * Pairs a whole CouponBean, stored under _id rather than a string id, with an integer count.
 */
package com.drabenix.wawaji.network.response

data class CouponInfoBean(val _id: CouponBean, val count: Int)
