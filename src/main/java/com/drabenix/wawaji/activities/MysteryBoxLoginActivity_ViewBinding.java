/*
 * Connects the MysteryBoxLoginActivity screen's views to that activity. The constructor looks up
 * six views in the given root and stores four of them in the activity's fields. Five of the six
 * clickable views are sent through debouncing listeners to the matching activity method, and the
 * award text only gets stored. Each clickable view is also kept here so unbind() can detach its
 * listener. unbind() may run only once. It clears the activity's bound fields and the kept views,
 * and a second call throws IllegalStateException.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class MysteryBoxLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity stays here until unbind() sets it to null. That null is how a repeated unbind()
     * is detected.
     */
    private MysteryBoxLoginActivity activity;
    /**
     * These views are kept only so unbind() can remove the click listeners set on them in the
     * constructor.
     */
    private View mobileLoginView;
    private View wechatView;
    private View cbAgreementView;
    private View qqLoginView;
    private View privacyView;
    private View protocolView;

    public MysteryBoxLoginActivity_ViewBinding(final MysteryBoxLoginActivity target, View source) {
        this.activity = target;

        // findRequiredView throws when the id is missing from the layout. The description string
        // names both the field and the method so that error can say what needed the view.
        View view = Utils.findRequiredView(source, R.id.mobile_login, "field 'mobileLogin' and method 'mobileLogin'");
        target.mobileLogin = Utils.castView(view, R.id.mobile_login, "field 'mobileLogin'", TextView.class);
        this.mobileLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mobileLogin(v);
            }
        });

        target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);

        // The WeChat view is stored as a plain View with no cast, so any view type with this id is
        // accepted.
        View view2 = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatView' and method 'wechatLogin'");
        target.wechatView = view2;
        this.wechatView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wechatLogin(v);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement' and method 'agreement'");
        target.cbAgreement = Utils.castView(view3, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
        this.cbAgreementView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.agreement(v);
            }
        });

        // The QQ, privacy and protocol views are bound only for clicks and get no field on the
        // activity.
        View view4 = Utils.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
        this.qqLoginView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qqLogin(v);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.privacy, "method 'gotoPrivacy'");
        this.privacyView = view5;
        // gotoPrivacy and gotoProtocol take no argument, so the clicked view is dropped here.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPrivacy();
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.protocol, "method 'gotoProtocol'");
        this.protocolView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoProtocol();
            }
        });
    }

    @Override
    public void unbind() {
        MysteryBoxLoginActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity is cleared before anything else, so a later unbind() call fails at the
        // guard above instead of clearing twice.
        this.activity = null;

        target.mobileLogin = null;
        target.awardText = null;
        target.wechatView = null;
        target.cbAgreement = null;
        // Removing each listener drops the anonymous listener's reference to the activity, so a
        // kept view cannot keep calling into an unbound activity.
        this.mobileLoginView.setOnClickListener(null);
        this.mobileLoginView = null;
        this.wechatView.setOnClickListener(null);
        this.wechatView = null;
        this.cbAgreementView.setOnClickListener(null);
        this.cbAgreementView = null;
        this.qqLoginView.setOnClickListener(null);
        this.qqLoginView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
        this.protocolView.setOnClickListener(null);
        this.protocolView = null;
    }
}
