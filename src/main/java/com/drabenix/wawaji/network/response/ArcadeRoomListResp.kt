package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.RoomBean

/**
 * 爆玩房间列表返回
 */
data class ArcadeRoomListResp(val rooms: List<RoomBean>?) : BaseResponse()
