/*
 * Item decoration that leaves a gap of 4 pixels to the right of each RecyclerView item.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RoomItemDecoration extends RecyclerView.ItemDecoration {

    RoomItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // RecyclerView clears the rect before each call, so left, top and bottom stay at zero.
        // Only the right edge gets the 4 pixel offset, placing a gap between neighbours in a
        // horizontal row.
        outRect.right = 4;
    }
}
