/*
 * Shows a web page, given as a url argument, in a full-screen transparent dialog. onCreateView
 * prepares the dialog window and an optional 180-degree rotation. onViewCreated configures the web
 * view, exposes a JsCloseBridge under the name android and loads the page, and onStart stretches
 * the window. The page can end the dialog by calling close on that bridge, and onDestroy then
 * tears the web view down.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.zww.R;

/**
 * 以对话框形式展示网页，网页可调用 android.close() 关闭对话框
 */
public class WebViewDialogFragment extends BaseDialogFragment {

  private H5GameWebView webView;

  public static WebViewDialogFragment newInstance(String url) {
    Bundle args = new Bundle();
    args.putString("url", url);
    WebViewDialogFragment fragment = new WebViewDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only methods annotated with JavascriptInterface are reachable from the page, so close is its
   * single entry point here.
   */
  private class JsCloseBridge {

    @JavascriptInterface
    public void close() {
      dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_webview, container, false);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (AppSettings.getRotate()) {
      root.setRotation(180);
    }
    applyFullScreenWindow();
    return root;
  }

  @Override
  public void onDestroy() {
    // Clearing history and cache and loading a blank page come before destroy, which releases the
    // page's content. The field is set to null so a repeated call skips this block.
    if (webView != null) {
      webView.clearHistory();
      webView.clearCache(true);
      webView.loadUrl("about:blank");
      webView.freeMemory();
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // -1 is MATCH_PARENT, so the window fills the screen in width and height.
    getDialog().getWindow().setLayout(-1, -1);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    webView = view.findViewById(R.id.webview);
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.getSettings().setSupportZoom(false);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.addJavascriptInterface(new JsCloseBridge(), "android");
    // No page loads when the url argument is missing.
    if (getArguments() != null && getArguments().getString("url") != null) {
      webView.loadUrl(getArguments().getString("url"));
    }
  }
}
