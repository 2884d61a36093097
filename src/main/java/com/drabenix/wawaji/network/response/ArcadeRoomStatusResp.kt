package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

/**
 * 爆玩房间状态数据返回
 */
data class ArcadeRoomStatusResp(val results: List<ArcadeRoomStatus>?) : BaseResponse()
