/*
 * Connects a RoomDescActivity to its inflated views. The constructor looks up the pager and both
 * tabs, stores them in the activity's fields, and attaches debounced click listeners that call
 * onTab1, onTab2 and onBack. The three clickable views are also kept here, so that unbind can
 * detach their listeners and null the activity's fields. A second unbind throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Wires RoomDescActivity's fields and click handlers to the inflated views; unbind undoes every
 * step.
 */
public class RoomDescActivity_ViewBinding implements Unbinder {
    private RoomDescActivity target;
    private View tab1View;
    private View tab2View;
    private View backView;

    public RoomDescActivity_ViewBinding(RoomDescActivity target, View source) {
        this.target = target;
        // A required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout without one of these views fails when binding rather than later.
        target.viewPager = Utils.findRequiredViewAsType(
                source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View tab1View = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onTab1'");
        target.tab1 = Utils.castView(tab1View, R.id.tab1, "field 'tab1'", TextView.class);
        // Kept so unbind can remove the listener. The local variable of the same name shadows this
        // field.
        this.tab1View = tab1View;
        tab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTab1(v);
            }
        });
        View tab2View = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onTab2'");
        target.tab2 = Utils.castView(tab2View, R.id.tab2, "field 'tab2'", TextView.class);
        this.tab2View = tab2View;
        tab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTab2(v);
            }
        });
        // back is only wired for clicks and is never stored in the activity.
        View backView = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomDescActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the null check above turns a second unbind into an error.
        this.target = null;

        target.viewPager = null;
        target.tab1 = null;
        target.tab2 = null;

        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
