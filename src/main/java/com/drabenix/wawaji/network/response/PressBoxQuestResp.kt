package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

/**
 * 按按乐任务详情
 * @param quest 任务详情，可为 null
 * @param user_pusher_amount 当前总按按次数
 */
data class PressBoxQuestResp(
    val quest: Quest?,
    var user_pusher_amount: Int
) : BaseResponse() {
    // 任务信息
    data class Quest(
        val _id: String,                    // 任务ID
        val title: String?,                 // 任务简称
        val desc: String?,                  // 任务描述
        val vip: Map<String, Int>?,               // 此任务需求的vip等级
        val status: Int,                    // 领取状态
        val award: QuestAward,              // 达成奖励
        val require: QuestRequire           // 达成此任务需要满足的要求
    )

    /**
     * Quest declares award as non-nullable, so only quest itself needs a null check before reading
     * coins.
     */
    data class QuestAward(
        val coins: Int                      // 可领取奖励
    )

    /**
     * Non-nullable like award; the whole quest is the only optional part.
     */
    data class QuestRequire(
        val pusher_amount: Int              // 按按乐总次数
    )
}
