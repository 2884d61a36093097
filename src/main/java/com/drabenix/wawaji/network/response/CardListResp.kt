/*
 * Extends BaseResponse with a nullable cards list that has no default value.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MonthCardBean

data class CardListResp(
        val cards: List<MonthCardBean>?
) : BaseResponse()
