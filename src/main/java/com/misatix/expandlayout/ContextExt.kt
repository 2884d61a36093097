/*
 * Context shortcuts for sp and pixel conversion, delegating to DensityUtils.
 */
package com.misatix.expandlayout

import android.content.Context
import com.misatix.expandlayout.utils.DensityUtils

fun Context.pxToSp(px: Float): Float = DensityUtils.px2sp(this, px)

fun Context.spToPx(sp: Float): Float = DensityUtils.sp2px(this, sp)
