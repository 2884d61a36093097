// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

/** A header or footer: its view, and what it shows when a refresh or load ends. */
public interface RefreshInternal {
    @NonNull
    View getView();

    /** Called when the refresh or load starts (true) and when it ends (false). */
    void onStateChanged(@NonNull RefreshLayout layout, boolean working);
}
