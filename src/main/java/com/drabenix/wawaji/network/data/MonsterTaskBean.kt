package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A monster task: what it requires and what it awards, each either an id/text or the whole bean.
 */
data class MonsterTaskBean(
    val _id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val start_time: Long = 0,
    val end_time: Long = 0,
    val createdAt: String? = null,
    val award: JsonElement? = null,
    val require: JsonElement? = null
) {
    val awardAsBean: TaskAwardBean?
        get() = if (award is JsonObject) Gson().fromJson(award, TaskAwardBean::class.java) else null

    val awardAsStr: String?
        get() = if (award is JsonObject) award.get("name")?.asString else award?.asString

    val requireAsBean: TaskRequireBean?
        get() = if (require is JsonObject) Gson().fromJson(require, TaskRequireBean::class.java) else null
}
