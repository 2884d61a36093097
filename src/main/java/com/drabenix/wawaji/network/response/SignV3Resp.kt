/*
 * Response holding a single, possibly null, SignResultV3Bean as its result.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.SignResultV3Bean

data class SignV3Resp(
    val result: SignResultV3Bean?
) : BaseResponse()
