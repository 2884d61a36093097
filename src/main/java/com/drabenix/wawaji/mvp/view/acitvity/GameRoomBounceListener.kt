/*
 * Animator listener that bounces the slot's subtitle text when its animation ends, scaling it from
 * 1 to 1.5 and back to 1 over 400 ms, with X and Y running together.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostSlot

class GameRoomBounceListener(private val slot: GhostSlot) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val scaleXAnimator =
                ObjectAnimator.ofFloat(slot.subtitleText, "scaleX", 1f, 1.5f, 1.0f)
        val scaleYAnimator =
                ObjectAnimator.ofFloat(slot.subtitleText, "scaleY", 1f, 1.5f, 1.0f)

        AnimatorSet().apply {
            play(scaleXAnimator).with(scaleYAnimator)
            duration = 400
            start()
        }
    }
}
