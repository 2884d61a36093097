/*
 * Adds a 4-pixel gap to the right of every RecyclerView item and leaves the other edges at zero.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = 2 * 2
    }
}
