/*
 * Binds WelfareCodeActivity's views: the constructor looks up each required view in source by id,
 * stores it in the target's field, and attaches debounced click listeners that call commit and
 * back. unbind reverses this by nulling the fields and removing the listeners, and a second unbind
 * throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class WelfareCodeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private WelfareCodeActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View commitView;

    private View backView;

    public WelfareCodeActivity_ViewBinding(WelfareCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.code = Utils.findRequiredViewAsType(source, R.id.code,
                "field 'code'", EditText.class);
        target.tvQqGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group,
                "field 'tvQqGroup'", TextView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title,
                "field 'topTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip,
                "field 'tvTip'", TextView.class);
        View view;
        // The commit view is looked up once and serves both as the commit field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.commit,
                "field 'commit' and method 'commit'");
        target.commit = Utils.castView(view, R.id.commit,
                "field 'commit'", TextView.class);
        this.commitView = view;
        // The debouncing listener ignores repeat taps that arrive before the first has been
        // handled, so one burst of taps sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit();
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon,
                "field 'icon'", ImageView.class);
        // Back has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.back,
                "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        WelfareCodeActivity target = this.target;
        // Checked before clearing, so the second call fails instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.code = null;
        target.tvQqGroup = null;
        target.topTitle = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.commit = null;
        target.icon = null;

        // Listeners are removed so the views stop calling into the activity.
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
