/*
 * Holds a task reward whose doll and coupon fields stay as raw JSON, either a string or an object.
 * Each accessor checks that shape and returns null when the value has the other shape or is
 * missing.
 */
package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * @param doll 字符串 或 DollBean 对象
 * @param coupon 字符串 或 VoucherBean 对象
 */
data class TaskAwardBean(
    val doll: JsonElement?,
    val coupon: JsonElement?,
    val coins: Long?,
    val gems: Long?,
    val link: String?,
    val title: String?
) {
    fun getDollAsStr() = (doll as? JsonPrimitive)?.asString
    /**
     * A new Gson instance is created on each call.
     */
    fun getDollAsBean() = (doll as? JsonObject)?.let { Gson().fromJson(it, DollBean::class.java) }

    fun getCouponAsStr() = (coupon as? JsonPrimitive)?.asString

    fun getCouponAsBean() = (coupon as? JsonObject)?.let { Gson().fromJson(it, VoucherBean::class.java) }

}
