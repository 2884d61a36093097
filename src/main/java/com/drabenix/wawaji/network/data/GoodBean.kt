package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * One doll of an order, with its style and count.
 */
data class GoodBean(val doll: DollBean? = null, val style: String? = null, val count: Int = 0) : Serializable
