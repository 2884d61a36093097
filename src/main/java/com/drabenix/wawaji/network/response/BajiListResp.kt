/*
 * Extends BaseResponse with a nullable list of room beans that defaults to null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.BajiRoomInfoBean

data class BajiListResp(
        val rooms: List<BajiRoomInfoBean>? = null
) : BaseResponse()
