/*
 * Response carrying a list of entries, each holding an id, a user and a coin amount.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.UserBean

data class SignFeedV3Resp(
    val result: List<ResultBean>
) : BaseResponse() {
    data class ResultBean(
        val _id: String,
        val user: UserBean=UserBean(),
        val coins: Long
    )
}
