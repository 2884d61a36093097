package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * 爆玩游戏: its price in coins for the given minutes, and how many rooms are free.
 */
data class ArcadeGameBean(
    val _id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val coverimg: String? = null,
    val banner: String? = null,
    val price: Int = 0,
    val minute: Int = 0,
    val roomCount: Int = 0
) : Serializable
