package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * A message of the message centre (type 1 = system); read counts how often it was read (0 = unread).
 */
data class MsgBean(
    val _id: String? = null,
    val type: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val createdAt: String? = null,
    var read: Int = 0
) : Serializable
