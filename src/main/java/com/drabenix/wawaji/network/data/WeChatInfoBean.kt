package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * The WeChat account a user is bound to.
 */
data class WeChatInfoBean(val openid: String? = null, val nickname: String? = null) : Serializable
