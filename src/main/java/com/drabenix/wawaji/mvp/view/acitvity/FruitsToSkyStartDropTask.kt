/*
 * Thread-pool task that calls activity.canPlaceBet from doInBackground, and activity must be
 * assigned before the task runs.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.utils.ThreadPool

class FruitsToSkyStartDropTask : ThreadPool.SimpleTask<Any>() {
    lateinit var activity: FruitsToSkyRoomActivity

    override fun doInBackground(): Any {
        runDrop()
        return Unit
    }

    fun runDrop() {
        activity.canPlaceBet()
    }
}
