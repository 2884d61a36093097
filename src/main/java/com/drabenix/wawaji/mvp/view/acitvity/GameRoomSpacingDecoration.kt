/*
 * RecyclerView decoration that adds a 4-pixel gap to the right of every item, and the value is raw
 * pixels, not dp.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GameRoomSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.right = 4
    }
}
