/*
 * A () -> Unit callback whose invoke does nothing.
 */
package com.drabenix.wawaji.mvp.view.acitvity

object FruitsToSkyNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
