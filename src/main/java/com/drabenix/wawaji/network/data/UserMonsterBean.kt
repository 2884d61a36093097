package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A monster the user holds. monster comes either as the monster's id or as the whole monster.
 */
data class UserMonsterBean(
    val _id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val soul: Int = 0,
    val cur_soul: Int = 0,
    val cur_count: Int = 0,
    val monster: JsonElement? = null
) {
    val monsterAsBean: MonsterBean?
        get() = if (monster is JsonObject) Gson().fromJson(monster, MonsterBean::class.java) else null

    val monsterAsStr: String?
        get() = if (monster is JsonObject) monster.get("_id")?.asString else monster?.asString
}
