/*
 * Response grouping three separate nullable lists of monsters, weapons and awards; callers must
 * check each list for null before use.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.UserAwardsBean
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.network.data.UserWeaponsBean

data class UserMonsterListResp(
    val user_monsters: List<UserMonsterBean>?,
    val user_weapons: List<UserWeaponsBean>?,
    val user_awards: List<UserAwardsBean>?
) : BaseResponse()
