/*
 * On every animation frame, gives the view new LinearLayout params whose width is the animator's
 * Int value and whose height wraps content.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

internal class ViewWidthUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Fresh params drop any margins or weight the view had before, so only the width and
        // wrap-content height remain.
        val layoutParams = LinearLayout.LayoutParams(value, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
    }
}
