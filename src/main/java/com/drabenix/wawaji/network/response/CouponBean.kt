/*
 * Plain coupon record with a string id, integer value and integer condition.
 */
package com.drabenix.wawaji.network.response

data class CouponBean(
        val _id: String,
        val value: Int,
        val desc: String,
        val name: String,
        val condition: Int
)
