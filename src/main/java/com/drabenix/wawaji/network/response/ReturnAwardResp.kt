/*
 * Response wrapping a return-award result that defaults to null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class ReturnAwardResp(
        val result :ReturnAwardInfo? = null
): BaseResponse()
