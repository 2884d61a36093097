package com.drabenix.wawaji.network.data

/**
 * The options of an arcade game shown before a game starts.
 */
data class ArcGameOption(val price: Int = 0, val minute: Int = 0)
