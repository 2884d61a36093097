package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * An appeal on a grab; status 0 while it is pending.
 */
data class AppealBean(val _id: String? = null, val status: Int = 0) : Serializable
