/*
 * Binds a SynthetizeChoiceActivity layout by filling the title, showDoll, webView and space
 * fields. It also attaches debounced click listeners that call showDoll, back, rule and
 * createDoll. unbind reverses every step and can run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SynthetizeChoiceActivity_ViewBinding implements Unbinder {
  private SynthetizeChoiceActivity target;

  private View showDollView;

  private View backView;

  private View ruleView;

  private View createDollView;

  public SynthetizeChoiceActivity_ViewBinding(final SynthetizeChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // The title id comes from butterknife.R, while the other ids come from com.drabenix.zww.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // show_doll is both a field and a click target, so the same view is found once, cast to
    // TextView for the field and kept in showDollView for unbinding.
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.show_doll, "field 'showDoll' and method 'showDoll'");
    target.showDoll = Utils.castView(view, com.drabenix.zww.R.id.show_doll, "field 'showDoll'", TextView.class);
    showDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDoll();
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a mismatch between layout and fields fails at bind time rather than later.
    target.webView = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.webview, "field 'webView'", WebView.class);
    target.space = Utils.findRequiredViewAsType(source, com.drabenix.zww.R.id.space, "field 'space'", Space.class);
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.rule, "method 'rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.create_doll, "method 'createDoll'");
    createDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createDoll();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // set to null below.
    SynthetizeChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.showDoll = null;
    target.webView = null;
    target.space = null;

    // Removing the listeners stops their anonymous classes from holding the activity through the
    // views.
    showDollView.setOnClickListener(null);
    showDollView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    createDollView.setOnClickListener(null);
    createDollView = null;
  }
}
