package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * Synthesis links of a grab: the grabs it was made from, and the grab it went into (to, null
 * while it was not used), and the level of those it was made from.
 */
data class CombineBean(val from: List<String>? = null, val to: String? = null, val fromLevel: Int = 0) : Serializable
