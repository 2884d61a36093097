package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.ArcadeGameBean

/**
 * 爆玩获取多个游戏信息返回
 */
data class ArcadeGameListResp(val arcgames: List<ArcadeGameBean>) : BaseResponse()
