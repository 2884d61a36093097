/*
 * Builds a RecyclerView decoration that gives every item the same fixed pixel insets on each side.
 * For example, createSpacing(8, 8, 0, 0) leaves 16 pixels between two stacked items.
 */
package com.drabenix.wawaji.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecorations {

    public static RecyclerView.ItemDecoration createSpacing(final int top, final int bottom, final int left, final int right) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = top;
                outRect.bottom = bottom;
                outRect.left = left;
                outRect.right = right;
            }
        };
    }


}
