/*
 * Binds YoungModeActivity's views: the constructor looks up each required view by id, fills the
 * target's fields and attaches debounced click listeners. All three listeners call show(View),
 * which picks its action from the view's id. unbind nulls the fields and removes the listeners,
 * and a second call throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class YoungModeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private YoungModeActivity target;

    /**
     * The three views below are kept only so unbind can remove their listeners.
     */
    private View commitView;

    private View backView;

    private View gotoVerificationView;

    public YoungModeActivity_ViewBinding(YoungModeActivity target, View source) {
        this.target = target;

        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state,
                "field 'tv_state'", TextView.class);
        View view;
        // tv_commit is looked up once and used both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.tv_commit,
                "field 'tv_commit' and method 'show'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit,
                "field 'tv_commit'", TextView.class);
        this.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view so show can switch on its id.
                target.show(view);
            }
        });
        // ll_forget_password is bound as a field only; no click listener is attached.
        target.ll_forget_password = Utils.findRequiredViewAsType(source,
                R.id.ll_forget_password, "field 'll_forget_password'", LinearLayout.class);
        target.ll_channel = Utils.findRequiredViewAsType(source, R.id.ll_channel,
                "field 'll_channel'", LinearLayout.class);
        // Back and tv_goto_verification get listeners but no fields.
        view = Utils.findRequiredView(source, R.id.back,
                "method 'show'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.show(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_verification,
                "method 'show'");
        this.gotoVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.show(view);
            }
        });
    }

    @Override
    public void unbind() {
        YoungModeActivity target = this.target;
        // Checked before clearing, so the second call fails instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_state = null;
        target.tv_commit = null;
        target.ll_forget_password = null;
        target.ll_channel = null;

        // Listeners are removed so the views stop calling into the activity.
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.gotoVerificationView.setOnClickListener(null);
        this.gotoVerificationView = null;
    }
}
