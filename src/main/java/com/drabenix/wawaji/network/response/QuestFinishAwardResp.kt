package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

/**
 * 任务完成奖励结果
 */
data class QuestFinishAwardResp(
    val user_coins: Int,
    val award_coins: Int
) : BaseResponse()
