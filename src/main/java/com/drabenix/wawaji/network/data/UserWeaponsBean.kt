/*
 * One entry of the user's weapons: its id, name, icon and cur_count.
 */
package com.drabenix.wawaji.network.data

data class UserWeaponsBean(val _id: String? = null, val name: String? = null, val icon: String? = null, val cur_count: Int = 0)
