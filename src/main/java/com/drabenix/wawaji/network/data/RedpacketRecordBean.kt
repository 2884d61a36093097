package com.drabenix.wawaji.network.data

/**
 * A red-packet bill: type 1 got, 2 withdrawn, 3 exchanged; amount in yuan.
 */
data class RedpacketRecordBean(val _id: String? = null, val type: Int = 0, val amount: Float = 0f, val user: UserBean? = null)
