package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * Extra data of a virtual doll: the title of the account it is sent to.
 */
data class ExtraBean(val title: String? = null) : Serializable
