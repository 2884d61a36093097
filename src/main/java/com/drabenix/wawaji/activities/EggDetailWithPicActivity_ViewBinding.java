/*
 * Binds the root layout and title of EggDetailWithPicActivity and routes taps on the back control
 * to its onBack, passing the tapped view along. unbind clears the target first, so it may run only
 * once; it then nulls both fields and detaches the back listener.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggDetailWithPicActivity_ViewBinding implements Unbinder {
    private EggDetailWithPicActivity target;

    private View backView;

    public EggDetailWithPicActivity_ViewBinding(final EggDetailWithPicActivity target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // back is a click target only; its view is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EggDetailWithPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.tvTitle=null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
