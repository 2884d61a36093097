package com.drabenix.wawaji.network.data.pk

import com.drabenix.wawaji.network.data.UserBean

/**
 * Pk Player
 */
data class PkPlayerBean(val room: String, val user: UserBean, val pos: Int)
