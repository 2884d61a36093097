/*
 * Pulses the drop-count view from a thread-pool task: doInBackground posts work to the view's
 * thread, which scales the view up to 1.3 over 140 ms and then back to 1. activity must be set
 * before the task runs.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.drabenix.wawaji.utils.ThreadPool

class FruitsToSkyStartAnimTask : ThreadPool.SimpleTask<Any>() {
    lateinit var activity: FruitsToSkyRoomActivity

    override fun doInBackground(): Any {
        runAnim()
        return Unit
    }

    fun runAnim() {
        activity.binding.dropLeftCount.post {
            // Stops if the activity was destroyed before the posted block ran.
            if (activity.isDestroyed) {
                return@post
            }
            activity.binding.dropLeftCount.animate().scaleX(1.3f).scaleY(1.3f).setDuration(140)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Clearing the listener keeps this end callback from firing again, and the
                        // later setDuration(100) is the one applied.
                        activity.binding.dropLeftCount.animate().scaleX(1f)
                            .scaleY(1f)
                            .setDuration(50)
                            .setListener(null)
                            .setDuration(100)
                            .start()
                    }
                }).start()
        }
    }
}
