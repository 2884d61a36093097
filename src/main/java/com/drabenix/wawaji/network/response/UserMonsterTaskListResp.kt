/*
 * Response carrying a nullable list of MonsterTaskBean entries under user_tasks.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MonsterTaskBean

data class UserMonsterTaskListResp(
    val user_tasks: List<MonsterTaskBean>?
) : BaseResponse()
