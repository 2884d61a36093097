/*
 * Describes a task requirement: a count, an optional string-to-int map and a title.
 */
package com.drabenix.wawaji.network.data

data class TaskRequireBean(
    val monsters: Map<String, Int>?,
    val count: Int,
    val title: String?
)
