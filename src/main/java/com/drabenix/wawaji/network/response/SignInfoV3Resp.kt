/*
 * Response whose result is a nullable list of SignResultV3Bean entries.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.SignResultV3Bean

data class SignInfoV3Resp(
    val result: List<SignResultV3Bean>?
) : BaseResponse()
