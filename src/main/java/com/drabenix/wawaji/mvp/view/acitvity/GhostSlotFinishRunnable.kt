package com.drabenix.wawaji.mvp.view.acitvity

/**
 * Runs on the UI thread when a tapped slot's short countdown ends: the slot's icon, subtitle and
 * badge fade out and its view is hidden.
 */
class GhostSlotFinishRunnable(private val timer: GhostSlotCountdownTimer) : Runnable {
    override fun run() {
        timer.clickListener.activity.animateGhostOut(timer.slot, timer.view)
    }
}
