/*
 * Binds FeedbackActivity to activity_feedback: the text and QR code image, and the back and
 * to-WeChat clicks.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Looks up FeedbackActivity's views inside source, assigns its text and QRimg fields, and wires
 * its back and toWeChat methods as debounced click handlers that ignore rapid repeat taps; unbind
 * reverses this.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewToWechat;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is of another type; the
    // quoted text names the field or method in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.QRimg = Utils.findRequiredViewAsType(source, R.id.QRimg, "field 'QRimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_wechat, "method 'toWeChat'");
    viewToWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWeChat();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.QRimg = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToWechat.setOnClickListener(null);
    viewToWechat = null;
  }
}
