/*
 * Butter Knife binding for the forgotten-password screen. It looks up the activity's five
 * annotated views, sends clicks on back, get-code and commit to the activity's show method, and
 * undoes all of this in unbind.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class YoungModeForgetActivity_ViewBinding implements Unbinder {
    private YoungModeForgetActivity target;

    private View btnGetCodeView;
    private View tvCommitView;
    private View backView;

    public YoungModeForgetActivity_ViewBinding(final YoungModeForgetActivity activity, View source) {
        this.target = activity;

        // findRequiredView throws if an id is absent from the layout. A layout change that removes
        // one of these views therefore fails here, when the screen opens.
        activity.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
        activity.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
        activity.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);

        View getCodeBtn = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'show'");
        activity.btn_getCode = Utils.castView(getCodeBtn, R.id.btn_getCode, "field 'btn_getCode'", Button.class);
        this.btnGetCodeView = getCodeBtn;
        // DebouncingOnClickListener ignores further clicks that arrive in the same frame, so a
        // quick double tap calls show only once.
        getCodeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.show(v);
            }
        });

        View commitBtn = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'show'");
        activity.tv_commit = Utils.castView(commitBtn, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        this.tvCommitView = commitBtn;
        commitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.show(v);
            }
        });

        // The back view has no field in the activity. It is looked up only so it can get a click
        // listener and have that listener removed in unbind.
        View back = Utils.findRequiredView(source, R.id.back, "method 'show'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.show(v);
            }
        });
    }

    @Override
    public void unbind() {
        YoungModeForgetActivity activity = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.tv_phonenum = null;
        activity.et_phonenum = null;
        activity.et_password = null;
        activity.btn_getCode = null;
        activity.tv_commit = null;

        // The listeners are removed so the views stop holding references to the activity through
        // these anonymous classes.
        this.btnGetCodeView.setOnClickListener(null);
        this.btnGetCodeView = null;
        this.tvCommitView.setOnClickListener(null);
        this.tvCommitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
