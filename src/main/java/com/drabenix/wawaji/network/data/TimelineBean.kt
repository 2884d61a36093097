package com.drabenix.wawaji.network.data

import com.google.gson.annotations.SerializedName

/**
 * A player-show post; bill is what posting it gave. isLiked is 1 when the user liked it; isExpand is the list's own state.
 */
data class TimelineBean(
    val _id: String? = null,
    val user: UserBean? = null,
    val desc: String? = null,
    val imgs: List<String>? = null,
    val flag: Int = 0,
    var likes: Int = 0,
    @SerializedName("liked") var isLiked: Int = 0,
    val createdAt: String? = null,
    val bill: BillBean? = null
) {
    @Transient
    var isExpand: Boolean = false
}
