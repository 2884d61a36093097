package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * A room tag (category) of the home screen.
 */
data class TagBean(val _id: String? = null, val name: String? = null) : Serializable
