/*
 * Binds LevelDollFragment's refresh layout, recycler view, bottom bar, description layout and
 * commit text view from the given root, and sends clicks on the commit view to the fragment's
 * commit(). The commit view is kept both in the fragment's commit field and locally, so unbind can
 * still detach its listener after the field is nulled. unbind may run only once per binding, and
 * it nulls the fragment's fields so the fragment no longer holds the old view hierarchy.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LevelDollFragment_ViewBinding implements Unbinder {

    private LevelDollFragment target;

    private View commitView;

    public LevelDollFragment_ViewBinding(final LevelDollFragment target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh,
                "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.bottomBar = Utils.findRequiredViewAsType(view, R.id.bottom_bar,
                "field 'bottomBar'", RelativeLayout.class);
        target.descLayout = Utils.findRequiredViewAsType(view, R.id.desc,
                "field 'descLayout'", LinearLayout.class);
        // A single lookup serves both the field and the click handler; castView then checks that
        // the found view is a TextView.
        commitView = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'commit'");
        target.commit = Utils.castView(commitView, R.id.commit,
                "field 'commit'", TextView.class);
        // Rapid repeated taps are filtered by the debouncing listener, so a burst of taps leads to
        // a single commit() call.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.commit();
            }
        });
    }

    public void unbind() {
        LevelDollFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.refreshLayout = null;
            target.recyclerView = null;
            target.bottomBar = null;
            target.descLayout = null;
            target.commit = null;

            // Removing the listener drops the reference to target that the anonymous class holds.
            commitView.setOnClickListener(null);
            commitView = null;
        }
    }
}
