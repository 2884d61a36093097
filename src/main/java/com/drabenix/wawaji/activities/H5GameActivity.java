/*
 * Hosts a WebView game page and, when the launch intent lacks a URL or game id, exposes a
 * JavascriptBridge named "android" that the page calls for payments, sharing, navigation, hashing
 * and settings. With both extras present, the URL instead gets query parameters and no bridge is
 * registered. A purchase stores tradeId from the pay callback. The result then comes either as a
 * CodeFlag event or through onPause seeing payState.success, and both paths run TradeVerifier with
 * that tradeId. Link sharing blocks its calling thread until onEvent sets a volatile flag or the
 * wait runs out, while image sharing screenshots the hidden share layout and sends the saved file.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.permissions.XXPermissions;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;
import com.drabenix.wawaji.fragments.PermissionDialogFragment;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PunishCheaterEvent;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ShareResultEvent;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5GameActivity extends BaseActivity {

    /**
     * Request code for the top-up screen opened by buyPassport; onActivityResult reloads the page
     * for this code whatever the result code is.
     */
    private static final int REQUEST_PASSPORT_PAY = 88;
    @BindView(R.id.web_game)
    H5GameWebView webGame;
    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.layout_share)
    FrameLayout bgShare;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_lipstick)
    ImageView ivLipstick;
    @BindView(R.id.tv_lipstick_name)
    TextView tvLipstickName;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    /**
     * Last image request built by shareImage; shareToSession and shareToTimeline send this same
     * object, changing only its scene.
     */
    SendMessageToWX.Req shareRequest;

    /**
     * Filled in asynchronously by the Alipay or WeChat pay callback; every verification call
     * passes whatever value it holds at that moment, null before any callback has run.
     */
    private String tradeId;
    private String gameId;
    private int startCoins;
    /**
     * Volatile because onEvent writes it on the main thread while shareWebpage polls it on the
     * bridge thread that called shareLink.
     */
    private volatile boolean shareResultReceived = false;

    // 支付状态
    private WechatPayUtils.PayStatus payState = new WechatPayUtils.PayStatus();
    /**
     * Set at the start of onDestroy; verifyPurchase checks it so its retry chain ends once the
     * activity is gone.
     */
    private boolean destroyed = false;

    /**
     * Concatenates the user token, roomId, gameId and timestamp in that order and hashes the text
     * with hashString. Example: token "t", roomId "r", gameId 5, timestamp 9 give "tr59".
     */
    private int hashParams(String roomId, int gameId, long timestamp) {
        String tokenVal = UserUtils.getToken();
        String origin = tokenVal + roomId + gameId + timestamp;
        return hashString(origin);
    }
    /**
     * Blocks the calling thread twice: first on the synchronous thumbnail load, then on polling
     * for the share result, so it must not run on the main thread. Returns 0 when there is no API
     * object, -1 when sendReq refuses (after PayFailureHandler runs), and otherwise the
     * milliseconds elapsed since just before sending.
     */
    private long shareWebpage(String url, String title, String description, String imgUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = null;
        try {
            // get() waits for the 100x100 download; on failure thumb stays null and the message is
            // sent without thumbData.
            thumb = Glide.with(this).asBitmap().load(imgUrl).submit(100, 100).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (thumb != null) {
            msg.thumbData = DensityUtils.compressBitmap(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Reset before sending so that a result left over from an earlier share cannot end this
        // wait.
        shareResultReceived = false;
        long start = System.currentTimeMillis();
        if (WechatPayUtils.getLoginApi() == null) {
            return 0;

        } else if (!WechatPayUtils.getLoginApi().sendReq(req)) {
            PayFailureHandler.handle(getActivityContext());
            return -1;
        }
        // 最多等待分享结果 20 次，每次 500ms
        int waitCount = 0;
        // waitCount is incremented before the check, so the loop sleeps 20 times and breaks on the
        // 21st check, about 10 s at most. An interrupted sleep is only logged and the loop goes
        // on.
        while (!shareResultReceived) {
            if (++waitCount > 20) {
                break;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Example: if the result event arrives during the third sleep, the loop exits after that
        // sleep and about 1500 ms is returned.
        return System.currentTimeMillis() - start;
    }



    /**
     * Puts no GAME_ID in the intent, so onViewReady takes the branch that loads the URL unchanged
     * and registers the bridge.
     */
    public static void start(Context context, String lipstickUrl) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("GAME_URL", lipstickUrl);
        context.startActivity(intent);
    }

    /**
     * With a non-empty URL and game id, onViewReady appends token, game_id and start_coins to the
     * URL.
     */
    public static void start(Context context, String gameUrl, String gameId, int startCoins) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("GAME_URL", gameUrl);
        intent.putExtra("GAME_ID", gameId);
        intent.putExtra("START_COINS", startCoins);
        context.startActivity(intent);
    }

    void shareLocal(String path) {
        // 暂未实现本地保存
    }

    /**
     * Does nothing if no image request has been built or no API object exists. A refused send goes
     * to PayFailureHandler.
     */
    void shareToSession() {
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginApi() == null) {
            } else if (!WechatPayUtils.getLoginApi().sendReq(shareRequest)) {
                PayFailureHandler.handle(getActivityContext());
            }
        }
    }

    /**
     * Same as shareToSession but targets the timeline scene, overwriting the scene on the shared
     * request.
     */
    void shareToTimeline() {
        if (shareRequest != null) {
            shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (WechatPayUtils.getLoginApi() == null) {
            } else if (!WechatPayUtils.getLoginApi().sendReq(shareRequest)) {
                PayFailureHandler.handle(getActivityContext());
            }
        }
    }

    /**
     * Synchronized on the activity so two saved screenshots cannot interleave while shareRequest
     * is rebuilt. Type 1 sends to a chat, 2 to the timeline, 3 calls shareLocal; any other type
     * only builds the request.
     */
    private synchronized void shareImage(String path, int type) {
        LogUtil.logDebug("toShare");
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        shareRequest = new SendMessageToWX.Req();
        shareRequest.transaction = String.valueOf(System.currentTimeMillis());
        shareRequest.message = msg;
        if (type == 1) {
            shareToSession();
        } else if (type == 2) {
            shareToTimeline();
        } else if (type == 3) {
            shareLocal(path);
        }
    }

    /**
     * The order number tn and the cash amount go to AliPayHelper. The only state kept here is
     * tradeId from the callback, and the subscription is added to the activity's disposables.
     */
    private void payWithAlipay(String tn, int amount, float cash) {
        // cash is a float formatted with %s, so 9.9f appears as "9.9"; the same text is passed
        // again below as cash + "".
        String subject = String.format("支付宝支付%s购买口红", cash);
        AliPayHelper.payOrder(this, UserUtils.getToken(), null, null, null, tn, null, null, subject, cash + "", new AliPayHelper.PayCallback() {
            @Override
            public void onPayResult(CommonPayResp basePayResp) {
                tradeId = basePayResp.getTrade_id();
            }

            @Override
            public void onSubscribe(Disposable d) {
                getDisposables().add(d);
            }
        });
    }

    /**
     * Also hands payState to WechatPayUtils, and onPause later reads its success flag to ask the
     * user about the payment. onFallback only dismisses the loading dialog.
     */
    private void payWithWeChat(String tn, int amount, float cash) {
        String subject = String.format("微信支付%s购买口红", cash);
        WechatPayUtils.startWechatPay(getActivityContext(), UserUtils.getToken(), null, null, null, tn, null, null, subject, cash + "", payState, new WechatPayUtils.PayCallback() {
            @Override
            public void onFallback() {
                LoadingDialogFragment.dismissLoading(H5GameActivity.this);
            }

            @Override
            public void onPaySuccess(CommonPayResp basePayResp) {
                tradeId = basePayResp.getTrade_id();
            }

            @Override
            public void onSubscribe(Disposable d) {
                getDisposables().add(d);
            }
        });
    }

    /**
     * Always adds "?" and a trailing "&". Example: base "g", token T, gameId "7", startCoins 3
     * give "g?token=T&game_id=7&start_coins=3&".
     */
    private String appendGameParams(String url) {
        String[] params = {"token", "game_id", "start_coins"};
        String[] values = new String[]{UserUtils.getToken(), gameId, startCoins + ""};

        StringBuilder sb = new StringBuilder(url);
        sb.append("?");

        // Keeps the loop inside both arrays if their lengths ever differ.
        int len = Math.min(params.length, values.length);
        for (int i = 0; i < len; i++) {
            sb.append(params[i]);
            sb.append("=");
            sb.append(values[i]);
            sb.append("&");
        }

        String gameUrl = sb.toString();
        LogUtil.logDebug("GameUrl:" + url);
        return gameUrl;
    }

    /**
     * Base-31 polynomial hash masked to the low 24 bits after every step, so the result is always
     * in 0..16777215. Example: "ab" gives 97, then 97*31+98 = 3105.
     */
    private int hashString(String origin) {
        if (origin.length() == 0) return 0;
        int hash = 0;
        int mask = 0xFFFFFF; // 只保留低 24 位，保证结果是非负数
        for (int i = 0; i < origin.length(); i++) {
            hash = (hash * 31 + origin.charAt(i)) & mask;
        }
        LogUtil.logDebug("hash str:" + hash);
        return hash;
    }

    /**
     * Called from the bridge thread, so the view work is posted to ivBg's thread. It fills the
     * share card with nickname, lipstick name, invite code and round avatar. A ThreadPool task
     * then downloads the 140x140 lipstick image, and its success handler sets that image, saves
     * bgShare as a quality-70 "shareLipstick" file and passes the path and type to shareImage.
     */
    private synchronized void generateShareImage(String lipstickName, String imgUrl, int type) {
        LogUtil.logDebug("generateLipstickShareImg");
        ivBg.post(new Runnable() {
            @Override
            public void run() {
                ivBg.setBackgroundResource(R.drawable.lipstick_img);
                tvUsername.setText(UserUtils.getNickname());
                tvLipstickName.setText(lipstickName);
                tvInviteCode.setText(UserUtils.getInviteCode());
                Glide.with(getActivityContext()).load(UserUtils.getPortrait())
                        .transform(new CircleCrop()).into(ivAvatar);
                ThreadPool.execute(new ThreadPool.SimpleTask<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // A failed download yields null, and then nothing is captured or shared.
                        if (bitmap == null) {
                            return;
                        }
                        ivLipstick.setImageBitmap(bitmap);
                        com.muddzdev.pixelshot.PixelShotBuilder builder = com.muddzdev.pixelshot.PixelShotBuilder.from(bgShare);
                        builder.setFileName("shareLipstick");
                        builder.setQuality(70);
                        builder.setListener(new com.muddzdev.pixelshot.PixelShotBuilder.SaveListener() {
                            @Override
                            public void onSaved(String path) {
                                shareImage(path, type);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                        builder.take();
                    }

                    @Override
                    public Bitmap doInBackground() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Glide.with(getActivityContext()).asBitmap()
                                    .load(imgUrl).submit(140, 140).get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                });
            }
        });
    }

    /**
     * Passes second to TradeVerifier. A false result calls this method again with true, so
     * verification repeats until it succeeds or destroyed is set. A success sets RESULT_OK,
     * dismisses loading and opens ReceiveLipstickActivity.
     */
    public void verifyPurchase(boolean second) {
        if (destroyed) return;

        TradeVerifier.verifyTrade(second, getActivityContext(), "%s%s购买%s", 1,
                tradeId, new TradeVerifier.TradeCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            setResult(RESULT_OK);
                            LoadingDialogFragment.dismissLoading(H5GameActivity.this);
                            ReceiveLipstickActivity.start(getActivityContext());
                        } else {
                            verifyPurchase(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected String getPageName() {
        return "H5Game";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_game;
    }

    /**
     * Reads the three extras, with START_COINS defaulting to 0, after hiding the system UI.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        hideSystemUi();
        String url = getIntent().getStringExtra("GAME_URL");
        gameId = getIntent().getStringExtra("GAME_ID");
        startCoins = getIntent().getIntExtra("START_COINS", 0);
        // Taken when either extra is empty, as with the one-argument start. The close button is
        // hidden, the bridge is registered and the URL is loaded unchanged. Otherwise the URL gets
        // game parameters and no bridge is added.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(gameId)) {
            LogUtil.logDebug("url:" + url);
            close.setVisibility(View.GONE);
            webGame.addJavascriptInterface(new JavascriptBridge(), "android");
            webGame.loadUrl(url);
        } else {
            url = appendGameParams(url);
            webGame.loadUrl(url);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PASSPORT_PAY:
                webGame.reload();
                break;
            default:
                break;
        }
    }

    /**
     * Walks back through the WebView history before leaving the activity; the close button goes
     * through this same path.
     */
    @Override
    public void onBackPressed() {
        if (webGame.canGoBack()) {
            webGame.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.close)
    void onClose() {
        onBackPressed();
    }

    /**
     * destroyed is set before teardown so that pending verification callbacks stop retrying. The
     * WebView is cleared, blanked, destroyed and the field nulled.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if (webGame != null) {
            webGame.clearHistory();
            webGame.loadUrl("about:blank");
            webGame.freeMemory();
            webGame.destroy();
            webGame = null;
        }
        super.onDestroy();
    }

    /**
     * Ends the polling loop in shareWebpage; EventBus delivers this on the main thread while the
     * waiting thread is the bridge thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareResultEvent event) {
        shareResultReceived = true;
    }

    /**
     * Code 0 verifies with type 1 and 9000 with type 2, and both open ReceiveLipstickActivity
     * whatever the verification result is. Codes 6001 and -2 show the cancel toast and track
     * "purchase_cancel". Code -1 and every other code show the error toast and track
     * "purchase_fail".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodeFlag actionCode) {
        switch (actionCode.getCode()) {
            case 0: // 微信支付成功
                TradeVerifier.verifyTrade(false, getActivityContext(), "%s%s购买%s", 1,
                        tradeId, new TradeVerifier.TradeCallback() {
                            @Override
                            public void onResult(boolean result) {
                                ReceiveLipstickActivity.start(getActivityContext());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }
                        });
                break;
            case 6001: // 支付取消
            case -2:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                StatHelper.getInstance(WaApplication.getInstance()).trackAccount(getActivityContext(), "purchase_cancel");
                break;
            case 9000: // 支付宝支付成功
                TradeVerifier.verifyTrade(false, getActivityContext(), "%s%s购买%s", 2,
                        tradeId, new TradeVerifier.TradeCallback() {
                            @Override
                            public void onResult(boolean result) {
                                ReceiveLipstickActivity.start(getActivityContext());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }
                        });
                break;
            case -1: // 支付失败
            default:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                StatHelper.getInstance(WaApplication.getInstance()).trackAccount(getActivityContext(), "purchase_fail");
                break;
        }
    }

    /**
     * When the WeChat flow has set payState.success, the flag is cleared first so the dialog is
     * shown once. The positive button then starts verification.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (payState.success) {
            payState.setSuccess(false);
            DialogHelper.buildDialog(getActivityContext(), "提示", "是否支付成功", "否", null, "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tag check keeps a second tap from starting another verification while
                    // the loading dialog is up.
                    if (getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
                        LoadingDialogFragment.showLoading(getSupportFragmentManager(), "正在确认交易", true);
                        verifyPurchase(false);
                    }

                }
            }).show();
        }
    }

    /**
     * When the first requested permission is granted on API R or later, also requests
     * MANAGE_EXTERNAL_STORAGE through XXPermissions. A grant sets AppFlags.manageStorageDenied to
     * true and any denial sets it to false. When all is true, the permission settings screen is
     * also opened. shareLipstick reads this flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 如果申请普通权限成功，这个时候就可以直接申请特殊权限
                    XXPermissions permissionRequest = XXPermissions.with(this);
                    // 申请存储权限
                    permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {

                                @Override
                                public void onDenied(List<String> permissions, boolean all) {
                                    if (!all) {
                                        AppFlags.manageStorageDenied = false;
                                    } else {
                                        AppFlags.manageStorageDenied = false;
                                        XXPermissions.startPermissionActivity(H5GameActivity.this, permissions);
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean never) {
                                    AppFlags.manageStorageDenied = true;
                                }
                            });
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reapplies hideSystemUi each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    private class JavascriptBridge {

        /**
         * True until the first shareLipstick call, so this bridge offers the permission dialog at
         * most once.
         */
        public boolean permissionPending = true;

        @JavascriptInterface
        public void buyPassport() {
            startActivityForResult(new Intent(getActivityContext(), EggTopUpActivity.class),
                    REQUEST_PASSPORT_PAY);
        }

        /**
         * Clears the stored user data before opening the login screen.
         */
        @JavascriptInterface
        public void onTokenInvalid() {
            UserUtils.clear();
            ActivityNavigator.navigateTo(LoginActivity.class);
        }

        @JavascriptInterface
        public void toLiplist() {
            ReceiveLipstickActivity.start(getActivityContext());
        }

        @JavascriptInterface
        public void showDetail(String lipstickId) {
            LipStickDetailActivity.start(getActivityContext(), lipstickId, null);
        }

        /**
         * A null urls array becomes an empty list, so LipStickDetailActivity always gets a list
         * here.
         */
        @JavascriptInterface
        public void showDetail(String lipstickId, String[] urls) {
            if (urls == null) {
                urls = new String[0];
            }
            ArrayList<String> list = new ArrayList<>(Arrays.asList(urls));
            LipStickDetailActivity.start(getActivityContext(), lipstickId, list);
        }

        @JavascriptInterface
        public void finish() {
            H5GameActivity.this.finish();
        }

        /**
         * Posts PunishCheaterEvent before finishing, so subscribers get it while the activity
         * still exists.
         */
        @JavascriptInterface
        public void exitAbnormal() {
            EventBus.getDefault().post(new PunishCheaterEvent());
            H5GameActivity.this.finish();
        }

        @JavascriptInterface
        public void payLipStick(String tn, int lcId, float cash) {

        }

        /**
         * payType 2 selects Alipay; any other value goes to WeChat. payType is also passed as the
         * unused amount argument.
         */
        @JavascriptInterface
        public void buyLipstick(String tn, int payType, float cash) {
            if (payType == 2) {
                payWithAlipay(tn, payType, cash);
            } else {
                payWithWeChat(tn, payType, cash);
            }
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            return getStatusBarHeight2();
        }

        /**
         * The first argument fills hashParams' roomId slot, and the stored token is still put in
         * front. Example: token "t", arguments "x", 3, 10 hash the text "tx310".
         */
        @JavascriptInterface
        public int hash(String tokenVal, int lcId, long timestamp) {
            return hashParams(tokenVal, lcId, timestamp);
        }

        /**
         * Returns shareWebpage's 0, -1 or elapsed milliseconds to the page. The script call can
         * block for the thumbnail load plus up to about 10 s.
         */
        @JavascriptInterface
        public long shareLink(String jump, String title, String desc, String imgUrl) {
            return shareWebpage(jump, title, desc, imgUrl);
        }

        @JavascriptInterface
        public boolean isMute() {
            return AppPrefs.isMute();
        }

        /**
         * On the first call only, shows the permission dialog when WRITE_EXTERNAL_STORAGE is not
         * granted or AppFlags.manageStorageDenied is false. Image generation starts right after,
         * without waiting for the dialog.
         */
        @JavascriptInterface
        public void shareLipstick(String lipstickName, String imgUrl, int type) {
            if (permissionPending) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(H5GameActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        !AppFlags.manageStorageDenied) {
                    PermissionDialogFragment.newInstance(H5GameActivity.this, true).show(
                            getSupportFragmentManager(),"ShowPermissionDialogFragment");
                }
                permissionPending = false;
            }
            generateShareImage(lipstickName, imgUrl, type);
        }
    }
}
