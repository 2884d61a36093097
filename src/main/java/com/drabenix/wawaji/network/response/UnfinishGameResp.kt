/*
 * Response wrapping one UnfinishGameBean result, which may be null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class UnfinishGameResp(
    val result: UnfinishGameBean?
) : BaseResponse()
