package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * A delivery address of the user.
 */
data class AddressBean(
    val _id: String? = null,
    val name: String? = null,
    val mobile: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val street: String? = null,
    val place: String? = null
) : Serializable
