/*
 * Footer click handler that opens the user's monster list screen using the footer view's Context.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View

internal class MyMonsterListClickListener
(
    private val footView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        UserMonsterListActivity.companion.start(footView.context)
    }
}
