/*
 * A WebView set up for web game pages. Every constructor, outside the layout editor, applies its
 * settings and installs a WebViewClient and a WebChromeClient. Loading progress, the page title,
 * page finish and load errors are passed on to an optional PageLoadListener. That field is read at
 * each callback, so it can be set at any time. Link navigation stays in this view, except for URLs
 * containing the 'mqqwpa' marker, which are handed to an external app.
 */
package com.drabenix.wawaji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.wawaji.utils.ToastUtils;

/**
 * Description: H5网页游戏页面
 */
public class H5GameWebView extends FixedContextWebview {

    public H5GameWebView(@NonNull Context context) {
        super(context);
        // isInEditMode is true in the layout editor preview, where the web settings and clients
        // are skipped.
        if (!isInEditMode()) {
            initSettings();
        }
    }

    public H5GameWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initSettings();
        }
    }

    public H5GameWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initSettings();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {

        // An opaque black background sits behind the page. Scrollbars overlay the content and
        // overscroll effects are off.
        setBackgroundColor(0xff000000);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        final WebSettings settings = getSettings();
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //设置自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置宽度自适应
        settings.setUseWideViewPort(true);
        //设置默认编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //设置网页是否即时加载内容
        settings.setLoadsImagesAutomatically(true);
        //设置启用支持javascript
        settings.setJavaScriptEnabled(true);
        //设置启用支持不经过单击直接产生js事件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置启用文件可访问
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        //设置启用数据库
        settings.setDatabaseEnabled(true);
        //设置自适应屏幕（两者合用）
        settings.setLoadWithOverviewMode(true);
        //启用DOM storage
        settings.setDomStorageEnabled(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode: an https page may still load http images and media, but no http scripts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Pages loaded from file URLs may not use scripts to reach other file or network origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setAllowContentAccess(true);
        initWebViewClient();
        initChromeClient();
        // Media can start playing without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    private void initChromeClient() {
        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeps the default alert handling.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is forwarded unchanged.
                if (pageLoadListener != null) {
                    pageLoadListener.onProgressChanged2(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageLoadListener != null) {
                    pageLoadListener.onTitleReceived(title);
                }
            }
        });
    }

    private void initWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished2();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (pageLoadListener != null) {
                    pageLoadListener.onReceivedError2();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    url = null;
                } else {
                    url = request.getUrl().toString();
                }

                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                if (url.contains("mqqwpa")) {
                    try {
                        // ACTION_VIEW needs an installed app that handles the link. When starting
                        // it fails, the exception is caught and a toast asks the user to install
                        // the app.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else {
                    loadUrl(url);
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("mqqwpa")) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else {
                    loadUrl(url);
                }

                return true;
            }
        });
    }

    /**
     * Optional; every callback checks it for null before use.
     */
    private PageLoadListener pageLoadListener;

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * onProgressChanged2 receives 0 to 100, and onReceivedError2 carries no error details.
     */
    public interface PageLoadListener {

        void onReceivedError2();

        void onProgressChanged2(int newProgress);

        void onTitleReceived(String title);

        void onPageFinished2();
    }
}
