package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * The dolls a synthesized egg was made from.
 */
data class CombineDetailBean(val dolls: List<DollBean>? = null) : Serializable
