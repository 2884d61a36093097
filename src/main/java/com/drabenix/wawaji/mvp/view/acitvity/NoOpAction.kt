/*
 * A shared zero-argument function that does nothing when invoked.
 */
package com.drabenix.wawaji.mvp.view.acitvity

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
