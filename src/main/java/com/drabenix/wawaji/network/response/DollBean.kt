/*
 * Plain doll record with a string id, cover image, name and integer level.
 */
package com.drabenix.wawaji.network.response

data class DollBean(

    val _id: String,
    val coverimg: String,
    val name: String,
    val level: Int
)
