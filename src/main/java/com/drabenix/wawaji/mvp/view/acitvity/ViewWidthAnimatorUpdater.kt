/*
 * Animation update listener that sets a view's width to the animator's current Int value on each
 * frame, replacing its layout params with LinearLayout params of wrap-content height.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

internal class ViewWidthAnimatorUpdater(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator that produces Int values, such as ValueAnimator.ofInt; float
        // values would throw here.
        val width = animation.animatedValue as Int
        var layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
    }
}
