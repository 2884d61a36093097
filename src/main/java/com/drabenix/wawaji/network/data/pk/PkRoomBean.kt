package com.drabenix.wawaji.network.data.pk

import com.drabenix.wawaji.network.data.RoomBean

/**
 * pk房间
 */
data class PkRoomBean(
        var pk_start: Long?,
        var pk_end: Long?,
        val audience: Int,
        val player: List<PkPlayerBean>) : RoomBean()
