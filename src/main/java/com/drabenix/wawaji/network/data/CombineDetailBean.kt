package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * The dolls a synthesized egg was made from, and their level.
 */
data class CombineDetailBean(val dolls: List<DollBean>? = null, val fromLevel: Int = 0) : Serializable
