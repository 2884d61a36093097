package com.drabenix.wawaji.network.data

/**
 * A jackpot won in a room: who won it, how many coins, when.
 */
data class RoomJpItemBean(val _id: String? = null, val user: UserBean? = null, val coins: Long = 0, val createdAt: String? = null)
