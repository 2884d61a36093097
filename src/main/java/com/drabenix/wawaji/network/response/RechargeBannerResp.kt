/*
 * Response holding a possibly null list of recharge-page banners, each with a key, an image and an
 * optional alive status.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

/**
 * 充值页面轮播图列表
 */
data class RechargeBannerResp(
    val banner: List<RechargeBanner>?
) : BaseResponse() {
    data class RechargeBanner(
        val key: String,        // 轮播图对应的参数
        val bannerimg: String,  // 轮播图
        var alive: Int? = null  // 显示状态
    )
}
