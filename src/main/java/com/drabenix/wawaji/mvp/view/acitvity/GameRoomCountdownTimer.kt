/*
 * Countdown tied to a ghost slot. Each tick writes the remaining whole seconds into the slot's
 * title. On finish it fades the given view out and then hides it, hides the title, and cancels the
 * slot's scale and translate animations.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostSlot

class GameRoomCountdownTimer(
    private val slot: GhostSlot,
    private val view: View,
    millis: Long,
    interval: Long,
) : CountDownTimer(millis, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left shows as 2s.
        slot.titleText?.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        view.animate()
            .alpha(0f)
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.isVisible = false
                }
            })
            .start()
        slot.titleText?.isVisible = false
        slot.scaleAnimation?.cancel()
        slot.translateAnimation?.cancel()
    }
}
