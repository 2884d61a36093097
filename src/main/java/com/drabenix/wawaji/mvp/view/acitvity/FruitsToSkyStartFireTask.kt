/*
 * Thread-pool task that marks the live status as on, then calls sendPressLong(4, 1) on the view
 * model, and activity must be set first.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.utils.ThreadPool

class FruitsToSkyStartFireTask : ThreadPool.SimpleTask<Any>() {
    lateinit var activity: FruitsToSkyRoomActivity

    override fun doInBackground(): Any {
        runFire()
        return Unit
    }

    fun runFire() {
        activity.onLiveStatusChanged(true)
        activity.viewModel.sendPressLong(4, 1)
    }
}
