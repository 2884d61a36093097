package com.drabenix.wawaji.network.data

import java.io.Serializable

/**
 * An egg (gashapon) machine; frontimg is the front picture shown before its video plays. timings holds, for each EggType in order, the start and end
 * (milliseconds) of the machine video's segment that shows that egg.
 */
data class EggMachineBean(
    val _id: String? = null,
    val uid: Int = 0,
    val name: String? = null,
    val desc: String? = null,
    val descimgs: Array<String>? = null,
    val price: Int = 0,
    val shadowImg: String? = null,
    val videourl: String? = null,
    val videomd5: String? = null,
    val timings: List<IntArray>? = null,
    val balls: List<BallBean>? = null,
    val frontimg: String? = null
) : Serializable {
    fun getTimeByType(type: EggType): IntArray = timings?.getOrNull(type.ordinal) ?: intArrayOf(0, 0)

    enum class EggType { WHITE, RED, GRAY, GOLD, BLACK, AWARD, SYNTHETIZE }

    /** An egg kind of the machine: its name, type, how many there are and the ids of the dolls it may hold. */
    data class BallBean(val name: String? = null, val type: EggType? = null, val count: Int = 0,
                        val dolls: Array<String>? = null) : Serializable
}
