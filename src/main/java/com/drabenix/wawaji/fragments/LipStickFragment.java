/*
 * Hosts a web-based lipstick game inside a WebView and links it to native screens. initView
 * enables JavaScript, installs a page client and a title logger, and registers a JsBridge under
 * the name android. It then loads the game URL, built from the API base URL plus the user's token,
 * app id, channel and user id. The page calls JsBridge to read settings, compute a hash, and open
 * detail, game and top-up screens; PunishCheaterEvent posts from the event bus are passed back
 * into the page as a JavaScript call.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.drabenix.wawaji.activities.EggTopUpActivity;
import com.drabenix.wawaji.activities.H5GameActivity;
import com.drabenix.wawaji.activities.LipStickDetailActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.PunishCheaterEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LipStickFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;


    public static LipStickFragment newInstance() {
        return new LipStickFragment();
    }

    private void onViewSetupDone() {
    }

    /**
     * This runs on the main thread because WebView calls must happen there; it invokes the page's
     * global punishCheater function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PunishCheaterEvent event) {
        webView.loadUrl("javascript:punishCheater()");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lipsitck;
    }

    @Override
    protected String getPageName() {
        return "LipStickFragment";
    }

    @Override
    protected void initView() {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //在5.0以上加载http及https混合的网页
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
                handler.cancel();
            }
        });
        // Page scripts reach these methods as window.android, and only the methods marked with
        // JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Returning false from shouldOverrideUrlLoading keeps each link navigation inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is made visible only once a page has finished loading.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                LogUtil.logDebug("onReceivedTitle:" + title);
            }
        });

        // The URL carries the current session token and user id, so it is rebuilt on each initView
        // call for whichever user is signed in.
        String url = ApiClient.getBaseUrl()
                + "games/lipstick/?"
                + "token=" + UserUtils.getToken()
                + "&appid=" + getResources().getString(R.string.app_id)
                + "&appversion=1.6.7"
                + "&channel=" + AppPrefs.getVendor()
                + "&uid=" + UserUtils.getId()
                + "&isShare=1";
        webView.loadUrl(url);

        onViewSetupDone();
    }

    /**
     * The stored user token comes first, followed by the page-supplied token, mac and m as decimal
     * text; for example, stored token "t", token "x", mac 5 and m 7 give "tx57" before hashing.
     */
    private int computeHash(String token, int mac, long m) {
        String origin = UserUtils.getToken() + token + mac + m;
        return hashString(origin);
    }

    /**
     * Uses the same base-31 polynomial as String.hashCode, with int overflow wrapping, and then
     * keeps only the low 24 bits so the result lies between 0 and 16777215; for example, "ab"
     * gives 97 * 31 + 98 = 3105. An empty input returns 0 without logging.
     */
    private int hashString(String origin) {
        int h = 0;
        int len = origin.length();

        if (len == 0) {
            return h;
        }

        for (int i = 0; i < origin.length(); i++)
            h = 31 * h + origin.charAt(i);

        h &= 0xffffff;

        LogUtil.logDebug("hash str:" + h);

        return h;
    }

    /**
     * Exposed to page JavaScript; WebView calls these methods on its own background thread, not on
     * the main thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public boolean isMute() {
            return AppPrefs.isMute();
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            // Delegates to the fragment's own status bar height method, so the page can lay out
            // around the status bar.
            return LipStickFragment.this.getStatusBarHeight();
        }

        @JavascriptInterface
        public void onTokenInvalid() {

        }

        @JavascriptInterface
        public void finish() {

        }

        @JavascriptInterface
        public int hash(String token, int mac, long m) {
            return computeHash(token, mac, m);
        }

        @JavascriptInterface
        public void showDetail(String roomImage) {
            LipStickDetailActivity.start(LipStickFragment.this.getContext(), roomImage, null);
        }

        @JavascriptInterface
        public void showDetail(String roomImage, String[] images) {
            // This overload copies the page's image array into an ArrayList for the detail screen.
            ArrayList<String> items = new ArrayList<>(Arrays.asList(images));
            LipStickDetailActivity.start(LipStickFragment.this.getContext(), roomImage, items);
        }

        @JavascriptInterface
        public void payLipStick(String token, int amount, float price) {
        }

        @JavascriptInterface
        public void enterGame(String gameId) {
            H5GameActivity.start(LipStickFragment.this.getContext(), gameId);
        }

        @JavascriptInterface
        public void buyPassport() {
            Intent startIntent = new Intent(LipStickFragment.this.getContext(), EggTopUpActivity.class);
            // The top-up screen is started for a result from this fragment, with request code 88.
            startActivityForResult(startIntent, 88);
        }
    }


    /**
     * Returning true opts this fragment into event bus registration, which onEvent needs in order
     * to receive PunishCheaterEvent.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
