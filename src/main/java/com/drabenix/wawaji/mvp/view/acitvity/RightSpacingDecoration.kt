/*
 * Adds a fixed gap to the right of every RecyclerView item, measured as 4 raw pixels rather than
 * dp.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RightSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = 4
    }
}
