package com.drabenix.wawaji.network.response

/**
 * 单个爆玩机器信息
 */
data class ArcadeGameStatus(
        /**
         * 娃娃机编码
         */
        val code: String?,

        /**
         * 用户总数
         */
        val userCount: Int,

        /**
         * 频道总数
         */
        var roomCount: Int)
