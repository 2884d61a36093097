package com.drabenix.wawaji.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player-show page's collapsing toolbar: Material's CollapsingToolbarLayout under the app's
 * own name, with its LayoutParams.
 */
public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {
    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
