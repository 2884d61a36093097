/*
 * Animator listener with an empty end callback, so finishing an animation runs no code.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
    }
}
