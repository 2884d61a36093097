/*
 * The whole monster, which UserMonsterBean.monsterAsBean parses when that bean's monster field is
 * a JSON object.
 */
package com.drabenix.wawaji.network.data

data class MonsterBean(val _id: String? = null, val name: String? = null, val icon: String? = null, val soul: Int = 0)
