/*
 * Static helpers that drive WeChat payment and login. IWXAPI instances are cached per app id in a
 * static map. startWechatPay places an order over the network and routes the returned payment data
 * by a stored channel string: to the SDK as a PayReq, to a WebView H5 page, or to an external
 * viewer. The H5 WebView catches pay-scheme URLs and hands them to the system, recording the
 * launch in a caller-owned PayStatus or calling PayCallback.onFallback. fetchAppInfo stores
 * server-supplied app ids and, once privacy is accepted, registers the login API and starts crash
 * reporting. All state is static and shared by every caller.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.SplashActivity;
import com.drabenix.wawaji.activities.WelcomeActivity;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;
import com.xuexiang.xui.XUI;

public class WechatPayUtils {

    /**
     * Most recently created API from getApi, or the API last handed out by getLoginApi;
     * getCurrentApi returns it first.
     */
    private static IWXAPI currentApi;
    /**
     * Replacement tails for the WebView user agent; buildUserAgent appends one of them after the
     * part of the default UA that precedes its last "Chrome/".
     */
    private static List<String> userAgents;
    /**
     * Cache keyed by WeChat app id, plus the reserved key "login" written by registerLoginApi.
     */
    private static Map<String, IWXAPI> apiByAppId;

    static {
        userAgents = new ArrayList<String>() {};
        userAgents.add("Chrome/57.0.2987.132 MQQBrowser/8.9 Mobile Safari/537.36");
        userAgents.add("Chrome/66.0.3359.126 MQQBrowser/9.9 Mobile Safari/537.36");
        userAgents.add("Chrome/57.0.2987.108 UCBrowser/12.7.8.1058 Mobile Safari/537.36");
        userAgents.add("Chrome/70.0.3538.64 HuaweiBrowser/10.0.2.311 Mobile Safari/537.36");
        userAgents.add("Chrome/71.0.3578.141 Mobile Safari/537.36 XiaoMi/MiuiBrowser/11.3.10");
        userAgents.add("Chrome/62.0.3202.84 Mobile Safari/537.36 VivoBrowser/7.1.1.0");
        userAgents.add("Chrome/57.0.2987.108 Quark/3.7.0.123 Mobile Safari/537.36");
        userAgents.add("Chrome/70.0.3538.64 Mobile Safari/537.36 Mb2345Browser/12.1.1");
        userAgents.add("Chrome/70.0.3538.64 Mobile Safari/537.36 Maxthon/3254");
        apiByAppId = new HashMap<>();
    }

    /**
     * Creates, registers and caches an API for an app id the first time it is seen. Only that
     * first creation updates currentApi and the persisted last-used app id; a cache hit leaves
     * both untouched.
     */
    public static IWXAPI getApi(String appId) {
        if (apiByAppId.get(appId) != null) {
            return apiByAppId.get(appId);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(WaApplication.getInstance(), appId, true);
        api.registerApp(appId);
        apiByAppId.put(appId, api);
        currentApi = api;
        setChannel(appId);
        return api;
    }

    /**
     * Returns the app id persisted by setChannel, which is the last id for which getApi created a
     * new API.
     */
    public static String getAppId() {
        return AppPrefs.getLastUsedAppid();
    }

    /**
     * Returns silently when fetchAppInfo has not yet stored a WeChat app id. Otherwise it builds a
     * fresh, uncached API from the given context for each call.
     */
    public static void launchMiniProgram(Context context) {
        String appid = SpUtils.getInstance().getString("KEY_WECHAT_APP_ID", "");
        if (appid.isEmpty()) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_000000000000"; // 填小程序原始id
        req.path = "/pages/index/index";           // 填小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Starts an ACTION_VIEW intent; if no activity can handle it, startActivity throws, and the
     * exception propagates to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Loads a payment page into a new H5GameWebView whose client redirects pay-scheme links to
     * external apps. The caller's PayStatus and PayCallback receive the outcome.
     */
    public static void loadH5Pay(Context context, String url, PayStatus payStatus, PayCallback payCallback) {
        LogUtil.logDebug("loadWxContent:" + url);
        WebView webView = new H5GameWebView(context);
        WebSettings webSetting = webView.getSettings();
        // The UA is rewritten before any load, so the payment page sees the browser-like string
        // from buildUserAgent.
        webSetting.setUserAgentString(buildUserAgent(webSetting.getUserAgentString()));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url1 = request.getUrl().toString();
                } else {
                    url1 = null;
                }
                if (url1 == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                LogUtil.logDebug("webpay shouldOverrideUrlLoading:" + url1);
                // A WeChat pay link is opened outside the WebView, and success is marked as soon
                // as the intent starts, not when payment completes. If no app handles it, the user
                // is told to install WeChat and the fallback runs. Both paths return true so the
                // WebView never tries to load the scheme itself.
                if (url1.startsWith("weixin://wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        context.startActivity(intent);
                        payStatus.setSuccess(true);
                        return true;
                    } catch (Exception ignore) {
                        ToastUtils.show("请安装微信");
                        if (payCallback != null) {
                            payCallback.onFallback();
                        }
                        return true;
                    }
                } else if (url1.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        context.startActivity(intent);
                        payStatus.setSuccess(true);
                        return true;
                    } catch (Exception ignore) {
                        ToastUtils.show("请安装支付宝");
                        if (payCallback != null) {
                            payCallback.onFallback();
                        }
                        return true;
                    }
                }
                // Every other URL keeps default WebView handling and loads in the view.
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                if (url1.startsWith("weixin://wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        context.startActivity(intent);
                        payStatus.setSuccess(true);
                        return true;
                    } catch (Exception ignore) {
                        ToastUtils.show("请安装微信");
                        if (payCallback != null) {
                            payCallback.onFallback();
                        }
                        return true;
                    }
                } else if (url1.startsWith("alipay://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        context.startActivity(intent);
                        payStatus.setSuccess(true);
                        return true;
                    } catch (Exception ignore) {
                        ToastUtils.show("请安装支付宝");
                        if (payCallback != null) {
                            payCallback.onFallback();
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url1);
            }
        });
        // 微信H5支付页面需要带上Referer
        if (url.contains("wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://i.merchant.example");
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Places an order and then starts payment in the way the stored channel selects. The channel
     * is read once, so the same value becomes trade_type in the request and drives the switch
     * below.
     */
    public static void startWechatPay(Context context, String token, String productId, String giftId, String orderId, String lipstickId, String cardId, String couponId, String name, String price, PayStatus payStatus, PayCallback callback) {
        String wechatPayType = getChannel();
        // Keys and values are passed as parallel arrays, so their positions must line up; platform
        // is always 1.
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "product_id", "gift_id", "order_id", "lipstick_id", "card_id", "user_coupon_id", "platform", "trade_type"},
                new Object[]{token, productId, giftId, orderId, lipstickId, cardId, couponId, 1, wechatPayType});
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // toasts and callbacks below run on the UI thread.
        ApiClient2.getService().placeOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CommonPayResp>() {
                    @Override
                    public void onNext(CommonPayResp resp) {
                        super.onNext(resp);
                        // A non-ok response ends here after super.onNext, with no callback.
                        if (!resp.isOk()) {
                            return;
                        }
                        ToastUtils.show(XUI.getContext().getString(R.string.wechatpay_click_tip));
                        // onPaySuccess fires as soon as the order is accepted, before the WeChat
                        // result is checked, so it also fires when that result is null.
                        if (callback != null) {
                            callback.onPaySuccess(resp);
                        }
                        if (resp.getWechatResult() == null) {
                            ToastUtils.show("微信支付异常");
                            return;
                        }
                        EventTracker.reportSubmitPayment(WaApplication.getInstance(), resp.getTrade_id(), name, price,
                                WaApplication.getInstance().getString(R.string.wechat_pay));
                        CommonPayResp.WechatResultBean wechatResultBean = resp.getWechatResult();
                        try {
                            // A channel that matches none of the cases does nothing. "WD" opens
                            // the mweb URL externally and sets AppFlags.payPending. "MWEB.APP"
                            // uses the in-app WebView. "APP" goes through the SDK.
                            switch (wechatPayType) {
                                case "MWEB.APP":
                                    loadH5Pay(context, resp.getWechatResult().getMweb_url(), payStatus, callback);
                                    break;
                                case "APP":
                                    payWithResult(resp.getWechatResult());
                                    break;
                                case "WD":
                                    openUrl(context, wechatResultBean.getMweb_url());
                                    AppFlags.payPending = true;
                                    break;
                                case "MWEB":
                                    // For example, an mweb URL of "a b" becomes the base URL +
                                    // "webpay/stationwx.html?url=a+b&isClick=true", because
                                    // URLEncoder turns a space into "+".
                                    String finalUrl = ApiClient.getBaseUrl() +
                                            "webpay/stationwx.html" + "?url=" + URLEncoder.encode(wechatResultBean.getMweb_url(), "utf-8") +
                                            "&isClick=true";
                                    openUrl(context, finalUrl);
                                    payStatus.setSuccess(true);
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.logError("WechatPayException:" + DataUtil.exceptionMessage(e));
                            BuglyHelper.getInstance(WaApplication.getInstance()).reportException(e);
                            ToastUtils.show("请安装微信");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (callback != null) {
                            callback.onSubscribe(disposable);
                        }
                    }
                });
    }

    /**
     * Copies each signed field from the server result into sendPayRequest in the order that method
     * expects.
     */
    public static void payWithResult(CommonPayResp.WechatResultBean weixinPayResultBean) {
        sendPayRequest(weixinPayResultBean.getAppid(), weixinPayResultBean.getMch_id(), weixinPayResultBean.getPrepay_id(),
                weixinPayResultBean.getPackage_value(), weixinPayResultBean.getNonce_str(),
                weixinPayResultBean.getTime_stamp(), weixinPayResultBean.getSign());
    }

    /**
     * Builds a PayReq and sends it through the API cached for appId; if that API is new, sending
     * also switches currentApi and the last-used app id. A vendor name containing "alpha" shows an
     * extra toast.
     */
    public static void sendPayRequest(String appId, String partnerId, String prepayId,
                                      String packageValue, String nonceStr, long timeStamp, String sign) {
        if (AppPrefs.getVendor().contains("alpha")) {
            ToastUtils.show("微信APP支付");
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        // PayReq carries the timestamp as a string, so the long is converted here, for example
        // 1700000000 becomes "1700000000".
        req.timeStamp = String.valueOf(timeStamp);
        req.sign = sign;
        req.transaction = "pay";
        boolean isSent = getApi(appId).sendReq(req);
        // A false return from sendReq is handed to PayFailureHandler; a true return ends the
        // method with no further action.
        if (!isSent) {
            PayFailureHandler.handle(WaApplication.getInstance());
        }
    }

    /**
     * Falls back to creating or fetching an API for the persisted last-used app id when no API has
     * been set yet.
     */
    public static IWXAPI getCurrentApi() {
        if (currentApi != null) {
            return currentApi;
        }
        return getApi(getAppId());
    }

    /**
     * Stored under "login" rather than under the app id, so getApi with the same id still builds a
     * separate instance. currentApi is not changed here.
     */
    public static void registerLoginApi(String appId) {
        IWXAPI loginApi = WXAPIFactory.createWXAPI(WaApplication.getInstance(), appId, true);
        loginApi.registerApp(appId);
        apiByAppId.put("login", loginApi);
    }

    /**
     * When no login API exists, this starts the asynchronous fetchAppInfo and returns null at
     * once, so callers must handle null and try again later.
     */
    public static IWXAPI getLoginApi() {
        IWXAPI api = apiByAppId.get("login");
        if (api == null) {
            fetchAppInfo();
            return null;
        } else {
            currentApi = api;
            return api;
        }
    }

    /**
     * 将默认UA中"Chrome/"之后的部分替换为随机选取的浏览器标识，结果会被缓存
     */
    public static String buildUserAgent(String oldUA) {
        // A previously saved UA always wins, so the random choice is made only once and then
        // reused.
        String mua = AppPrefs.getUA();
        if (!TextUtils.isEmpty(mua)) {
            return mua;
        }

        // A null or empty UA is returned unchanged and nothing is saved.
        if (TextUtils.isEmpty(oldUA)) {
            return oldUA;
        }

        // Uses the last "Chrome/" so that everything before it is kept. For example, "X Chrome/74
        // Mobile" becomes "X " followed by a list entry that begins with "Chrome/". Without that
        // marker the UA is returned unsaved.
        int index = oldUA.lastIndexOf("Chrome/");
        if (index == -1) {
            return oldUA;
        }

        String pre = oldUA.substring(0, index);
        String ua = pre + userAgents.get(Loto.randomBelow(userAgents.size()));
        AppPrefs.setUA(ua);
        return ua;
    }

    /**
     * Returns the pay-type preference that saveToken writes; startWechatPay uses it as trade_type
     * and as the switch key.
     */
    public static String getChannel() {
        return AppPrefs.getWechatPayType();
    }

    /**
     * Persists appId as the last-used id that getAppId reads back.
     */
    public static void setChannel(String appId) {
        AppPrefs.setLastUsedAppid(appId);
    }

    /**
     * Requests app configuration and, on an ok response, saves the WeChat, QQ, crash-reporting and
     * Weibo ids and the verify flag to SpUtils. Later reads of these keys, such as
     * launchMiniProgram, depend on it.
     */
    public static void fetchAppInfo() {
        ApiClient2.fetchAppInfo("xiaomi", new ResponseObserver<AppInfoResp>() {
            @Override
            public void onNext(AppInfoResp resp) {
                if (!resp.isOk()) {
                    return;
                }

                String wechatAppId = resp.getWechat().getAppid();
                SpUtils.getInstance().put("KEY_WECHAT_APP_ID", wechatAppId);
                String qqAppId = resp.getQQ().getAppid();
                SpUtils.getInstance().put("KEY_TENCENT_APP_ID", qqAppId);
                String buglyAppId = resp.getBugly().getAppid();
                SpUtils.getInstance().put("KEY_BUGLY_APP_ID", buglyAppId);
                String weiboKey = resp.getWeibo().getAppkey();
                SpUtils.getInstance().put("KEY_WEIBO_APP_KEY", weiboKey);
                int verify = resp.getVerify();
                SpUtils.getInstance().put("KEY_VERIFY", verify);

                // Login registration and crash-reporting setup run only after privacy consent; the
                // ids above are saved either way.
                if (AppPrefs.isAcceptPrivacy()) {
                    registerLoginApi(wechatAppId);
                    long installTime = AppPrefs.getFirstLaunchTime();
                    // Zero means no first-launch time was recorded, so now is saved and the first
                    // run counts as within the hour. For example, an install 30 minutes ago gives
                    // 1800000 < 3600000, which is true.
                    if (installTime == 0L) {
                        installTime = System.currentTimeMillis();
                        AppPrefs.setFirstLaunchTime(installTime);
                    }
                    List<Class<?>> bs = new ArrayList<>();
                    bs.add(WelcomeActivity.class);
                    bs.add(SplashActivity.class);
                    BuglyHelper.getInstance(WaApplication.getInstance())
                            .init(System.currentTimeMillis() - installTime < 3600000L,
                                    "alpha".equals(AppPrefs.getVendor()), AppPrefs.getVendor(), ChannelFlags.isTencentChannel(), false, bs,
                                    AppPrefs.isAcceptPrivacy(), SpUtils.getInstance().getString("KEY_BUGLY_APP_ID", ""),
                                    WaApplication.getInstance().getString(R.string.gdt_app_id),
                                    WaApplication.getInstance().getString(R.string.gdt_app_key)
                            );
                }
            }
        });
    }

    /**
     * A null token is ignored. Any other value overwrites the pay-type preference, changing
     * trade_type and the branch chosen by the next startWechatPay.
     */
    public static void saveToken(String token) {
        if (token == null) {
            return;
        }

        AppPrefs.setWechatPayType(token);
    }

    /**
     * Caller-owned result holder that is set true once an external pay app or page is launched.
     * setSuccess returns this so calls can be chained.
     */
    public static class PayStatus {
        public boolean success = false;

        public PayStatus setSuccess(boolean b) {
            success = b;
            return this;
        }
    }

    /**
     * onPaySuccess runs when an order is accepted, onSubscribe hands over the request's
     * disposable, and onFallback runs when the H5 page cannot launch a pay app.
     */
    public interface PayCallback {
        void onPaySuccess(CommonPayResp resp);

        void onSubscribe(Disposable d);

        void onFallback();
    }
}
