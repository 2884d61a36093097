package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.UserBean

/**
 * 爆玩房间状态
 */
data class ArcadeRoomStatus(
        /**
         * 房间编号
         */
        val _id: String,

        val arcgame: ArcadeGameBean?,

        val users: List<UserBean>?) {
}
