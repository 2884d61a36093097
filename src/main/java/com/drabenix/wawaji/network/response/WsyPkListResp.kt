/*
 * Response holding a list of PkRoomBean rooms, declared as non-null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.pk.PkRoomBean

data class WsyPkListResp(
    val rooms: List<PkRoomBean>
) : BaseResponse()
