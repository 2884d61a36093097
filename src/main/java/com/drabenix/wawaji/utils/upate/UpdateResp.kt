/*
 * Wraps an optional UpdateBean in the shared BaseResponse type, so update may be null.
 */
package com.drabenix.wawaji.utils.upate

import com.drabenix.wawaji.network.BaseResponse

data class UpdateResp(val update: UpdateBean?) : BaseResponse()
