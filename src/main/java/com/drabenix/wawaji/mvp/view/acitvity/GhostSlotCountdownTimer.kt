/*
 * Countdown for a ghost slot whose finish passes a GhostSlotFinishRunnable, built from this timer,
 * to the activity's UI thread through runOnUiThread.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostSlot
import com.drabenix.wawaji.utils.LifecycleCountDownTimer

class GhostSlotCountdownTimer(
    val clickListener: GhostClickListener,
    val slot: GhostSlot,
    val view: View,
    millis: Long,
    interval: Long,
) : LifecycleCountDownTimer(millis, interval) {

    override fun onFinish() {
        clickListener.activity.runOnUiThread(GhostSlotFinishRunnable(this))
    }
}
