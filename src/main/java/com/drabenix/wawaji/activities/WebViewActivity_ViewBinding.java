/*
 * Binds WebViewActivity to activity_web_view: title bar, web view, log and feedback views, and
 * the back, close and feedback clicks.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Holds its activity only between construction and unbind. The three clickable views are kept so
 * that their listeners can be removed later.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBack;

  private View viewClose;

  private View viewFeedback;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view in turn, and each one is saved to its field
    // before the next lookup.
    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change surfaces as soon as the activity binds.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", View.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", View.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The close view is looked up a second time for its click; it is the same view as the close
    // field.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // As with close, the feedback view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.webView = null;
    target.tvLog = null;
    target.feedback = null;
    target.statusBar = null;
    target.layoutTitle = null;
    target.qq = null;

    // The click listeners capture the activity, so removing them stops the views from reaching it
    // after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
