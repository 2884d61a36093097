/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view in
 * the source view, assigns the typed fields on the target, and attaches debouncing click listeners
 * that call the matching handler method. It keeps its own reference to every clicked view, so
 * unbind can detach each listener and null both those references and the target's fields. unbind
 * may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mobileLoginView;

  private View wechatLoginView;

  private View agreementView;

  private View qqLoginView;

  private View privacyView;

  private View protocolView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the layout lacks the id or the
    // view has the wrong type.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mobile_login, "field 'mobileLogin' and method 'mobileLogin'");
    target.mobileLogin = Utils.castView(view, R.id.mobile_login, "field 'mobileLogin'", TextView.class);
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileLogin(p0);
      }
    });
    target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
    // The WeChat view is stored as a plain View without a cast, matching the target's field type.
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatView' and method 'wechatLogin'");
    target.wechatView = view;
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement' and method 'agreement'");
    target.cbAgreement = Utils.castView(view, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement(p0);
      }
    });
    // The qq_login, privacy and protocol views get only click listeners; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'gotoPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'gotoProtocol'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoProtocol();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.mobileLogin = null;
    target.awardText = null;
    target.wechatView = null;
    target.cbAgreement = null;

    // Each listener captures the target, so clearing the listeners stops the views from keeping
    // the activity reachable.
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
