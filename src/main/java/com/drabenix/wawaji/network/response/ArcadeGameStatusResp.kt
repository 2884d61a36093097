package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

/**
 * 爆玩大厅状态数据返回
 */
data class ArcadeGameStatusResp(val results: List<ArcadeGameStatus>?) : BaseResponse()
