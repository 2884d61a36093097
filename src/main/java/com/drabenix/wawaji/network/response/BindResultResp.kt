/*
 * Extends BaseResponse with one integer result field and nothing else.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class BindResultResp(val result: Int) : BaseResponse()
