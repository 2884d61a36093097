package com.misatix.expandlayout.utils

import android.content.Context

/**
 * sp and pixel conversions of the expandable text layout, by the display's font scale.
 */
object DensityUtils {
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    fun px2sp(context: Context, px: Float): Float = px / context.resources.displayMetrics.scaledDensity
}
