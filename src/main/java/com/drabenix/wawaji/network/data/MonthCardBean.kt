package com.drabenix.wawaji.network.data

import java.io.Serializable
import java.util.TimeZone

/**
 * A week or month card: pay fee (in fen), get coins at once and bonus coins each day for days.
 * usercard is the user's own card once bought.
 */
data class MonthCardBean(
    val _id: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val fee: Int = 0,
    val coins: Int = 0,
    val bonus: Int = 0,
    val days: Int = 0,
    val type: Int = 0,
    val usercard: UserCardBean? = null
) : Serializable {
    /** The fee in yuan. */
    val readableFee: Float
        get() = fee / 100f

    /** True for a month card (more than 7 days), false for a week card. */
    fun colorType(): Boolean = days > 7

    fun hasBought(): Boolean = usercard != null

    /** Today's bonus was taken: the server says so, or the app claimed it today (renew_time). */
    fun gotCardToday(): Boolean = usercard?.today_status == 1 ||
        (usercard != null && localDay(usercard.renew_time) == localDay(System.currentTimeMillis()))

    private fun localDay(t: Long): Long = (t + TimeZone.getDefault().getOffset(t)) / 86400000L

    fun isValid(): Boolean = fee > 0
}
