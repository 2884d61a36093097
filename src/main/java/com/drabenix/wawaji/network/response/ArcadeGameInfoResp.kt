package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.ArcadeGameBean

/**
 * 爆玩获取单个游戏信息返回
 */
data class ArcadeGameInfoResp(val arcgame: ArcadeGameBean) : BaseResponse()
