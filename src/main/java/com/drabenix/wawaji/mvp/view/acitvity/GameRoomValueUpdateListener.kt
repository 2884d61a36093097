/*
 * Update listener that writes the animator's current value as text into the slot's subtitle on
 * every frame, and nothing happens when the subtitle is null.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.GhostSlot

class GameRoomValueUpdateListener(private val slot: GhostSlot) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        slot.subtitleText?.text = animation.animatedValue.toString()
    }
}
