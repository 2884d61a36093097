/*
 * Connects MyTicketActivity's viewPager and tabs fields and its back handler to views under the
 * given root. The constructor looks up each view by id and requires it to exist, then wraps back
 * in a debouncing click listener. unbind reverses this once by clearing the fields and the
 * listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.zww.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
    private MyTicketActivity target;

    private View backView;

    public MyTicketActivity_ViewBinding(MyTicketActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing or the view is of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MyTicketActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
