/*
 * Binds LipstickAwardFragment's refresh layout and recycler view from the inflated layout by id
 * and type, and throws if either is missing or has the wrong class. unbind clears both fields and
 * the target so the views can be released.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LipstickAwardFragment_ViewBinding implements Unbinder {
    private LipstickAwardFragment target;

    public LipstickAwardFragment_ViewBinding(LipstickAwardFragment lipstickAwardFragment, View view) {
        this.target = lipstickAwardFragment;
        lipstickAwardFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        lipstickAwardFragment.recentAwardRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recentAwardRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LipstickAwardFragment lipstickAwardFragment = this.target;
        if (lipstickAwardFragment != null) {
            this.target = null;
            lipstickAwardFragment.refreshLayout = null;
            lipstickAwardFragment.recentAwardRecycler = null;
            return;
        }
        // Only reached on a second unbind, after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
