package com.drabenix.wawaji.network.data

import java.io.Serializable

/***
 * 任务签到奖品
 */
data class SignResultV3Bean(
    val _id: String,
    val type: Int?,
    val coverimg: String? = null,
    val desc: String?,
    val coins: Long,
    val status: Int?
) : Serializable
