/*
 * Holds a required room string plus a nullable id, code and game.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.data.ArcadeGameBean

data class UnfinishGameBean(
    val _id: String?,
    val room: String,
    val code: String?,
    val game: ArcadeGameBean?
)
