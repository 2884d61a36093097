/*
 * Animator listener that hides its view once the animation ends, so after a fade-out the view is
 * gone from layout.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

class GameRoomHideOnEndListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.isVisible = false
    }
}
