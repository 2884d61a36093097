/*
 * Runs the login screen. QQ, WeChat and phone login are each blocked until the agreement checkbox
 * is ticked, and each calls initSdks before starting. Accepting the privacy dialog arrives as an
 * event-bus AGREEMENT callback. That callback sets the agreed flag, refreshes a downloaded host
 * list, and fetches app config, app info and version data. A QQ login comes back through
 * onActivityResult to onComplete. onComplete passes the access token and open id to
 * loginWithToken, which posts them to the server, records the account, stores the session and
 * opens the main screen.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.LoginDialogFragment;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.AccountRecords;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.CallbackHolder;
import com.drabenix.wawaji.utils.ChannelFlags;
import com.drabenix.wawaji.utils.ClickUtils;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.PlaceholderOne;
import com.drabenix.wawaji.utils.PrivacyDisagreeEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheDirUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to the Tencent login call as the IUiListener, so the SDK reports the QQ result to
 * this activity's onComplete, onError and onCancel.
 */
public class LoginActivity extends BaseActivity implements IUiListener {
    /**
     * Created lazily by getTencent. It stays null while no Tencent app id is stored in SpUtils.
     */
    Tencent mTencent;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.mobile_login)
    TextView mobileLogin;
    @BindView(R.id.award_text)
    TextView awardText;
    @BindView(R.id.wechat_login)
    View wechatView;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * Set only by an AGREEMENT callback and cleared when the user unticks the box. agreement()
     * reads it to re-tick the box without showing the privacy dialog again.
     */
    private boolean agreed = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Exchanges a QQ access token and open id for a server session. It builds a JSON body, posts
     * it to loginWithQq, and on success records the account, stores the user and opens the main
     * screen.
     */
    private void loginWithToken(String token, String openId) {
        String[] jsonKeys;
        String[] jsonValues;

        // On Android Q or later an "oaid" entry is added as a fifth pair. Both arrays must keep
        // the same length and order, so a key added to one needs its value at the same index in
        // the other.
        if (DeviceUtils.isAndroidQOrLater()) {
            jsonKeys = new String[] {
                    "access_token",
                    "openid",
                    "os",
                    "deviceUUID",
                    "oaid"
            };

            jsonValues = new String[] {
                    token,
                    openId,
                    "android",
                    DeviceUtils.getUuid(),
                    DeviceUtils.getOaid()
            };
        } else {
            jsonKeys = new String[] {
                    "access_token",
                    "openid",
                    "os",
                    "deviceUUID"
            };

            jsonValues = new String[] {
                    token,
                    openId,
                    "android",
                    DeviceUtils.getUuid()
            };
        }

        String jsonString = DataUtil.buildShuffledJson(jsonKeys, jsonValues).toString();
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jsonString);
        ApiClient2.getService()
                .loginWithQq(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<WeChatLoginResp>() {
                    // Runs on the main thread because of observeOn. Nothing happens unless the
                    // response reports ok.
                    @Override
                    public void onNext(WeChatLoginResp result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            // Clears the blocked flag that refusePrivacy sets, so a successful
                            // login undoes an earlier refusal.
                            WaApplication.getInstance().setSecurityBlocked(false);
                            try {
                                BaseActivity activity = LoginActivity.this;
                                activity.getActivityContext();
                                // If AccountRecords rejects the user id, a toast is shown and the
                                // method returns before the login type, analytics or session are
                                // saved.
                                AccountRecords.addAccount(activity, result.getUser().get_id() + "");
                            } catch (AccountRecords.AccountException e) {
                                ToastUtils.show(WaApplication.getInstance().getString(R.string.account_error), Toast.LENGTH_SHORT);
                                return;
                            }
                            AppPrefs.setLoginType(PayTypeUtils.PayType.QQ.getDesc());

                            // A register event is reported only when the server granted
                            // first-login coins (a value above 0). A login event is reported every
                            // time.
                            if (result.getFirstlandCoins() > 0) {
                                EventTracker.reportRegister(LoginActivity.this, String.valueOf(result.getUser().getUid()));
                            }
                            EventTracker.reportLogin(LoginActivity.this, String.valueOf(result.getUser().getUid()));

                            // The main screen opens only when UserUtils.loginUser accepts the
                            // token and user.
                            if (UserUtils.loginUser(result.getToken(), result.getUser())) {
                                // An age of 0 passes this check. For example, age 0 goes on to the
                                // main screen, while age 16 shows MostTimeDialogFragment and
                                // returns, skipping setFirstLand and the launch.
                                if (result.getUser().getAge() != 0 && result.getUser().getAge() < 18) {
                                    MostTimeDialogFragment.newInstance("LoginActivity").
                                            show(LoginActivity.this.getSupportFragmentManager(), "MostTimeDialogFragment");
                                    return;
                                }
                                AppSettings.setFirstLand(result.getFirstlandCoins());
                                MainCNActivity.launch(LoginActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the activity's disposables.
                        getDisposables().add(disposable);
                    }
                });
    }

    /**
     * Downloads the host CSV into a temp file and rebuilds TrustAllSocketFactory's two host lists
     * from it. When gotoMain is false, it starts the app info, config and version fetches once the
     * download ends, whether it succeeded or failed.
     */
    private void downloadSslCert(final boolean gotoMain) {
        // Uses the server setting as the base when one is set; otherwise it uses the fixed
        // fallback address.
        FileUtils.downloadFile(
                ApiClient.getServerSetting() != null ? ApiClient.getServerSetting() + "ssl/ssl.cert.csv"
                        : "https://res.app-host.example/ssl/ssl.cert.csv",
                getFilesDir().getAbsolutePath() + "/dawanjia",
                "ssl.cert.csv.temp",
                new FileUtils.DownloadCallback() {
                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Reads the file from TrustAllSocketFactory.certTempFilePath. If the read
                        // returns null, the lists stay as they were and nothing is copied.
                        String csv = FileUtils.readText(TrustAllSocketFactory.certTempFilePath, "UTF-8");
                        if (csv != null) {
                            // Both lists are emptied first, so the downloaded file replaces
                            // earlier entries instead of adding to them.
                            TrustAllSocketFactory.trustedHosts.clear();
                            TrustAllSocketFactory.untrustedHosts.clear();
                            String[] lines = csv.split("\\n");
                            for (String line : lines) {
                                // Each line is split on commas: the first cell goes to
                                // trustedHosts and the second to untrustedHosts, and duplicates
                                // are skipped. For example, lines "a,x" and "b,x" give
                                // trustedHosts [a, b] and untrustedHosts [x].
                                String[] cells = line.split(",");
                                if (!TrustAllSocketFactory.trustedHosts.contains(cells[0])) {
                                    TrustAllSocketFactory.trustedHosts.add(cells[0]);
                                }
                                if (!TrustAllSocketFactory.untrustedHosts.contains(cells[1])) {
                                    TrustAllSocketFactory.untrustedHosts.add(cells[1]);
                                }
                            }

                            try {
                                // The temp file is promoted to certFilePath only after parsing.
                                // The existence of that file later decides which branch
                                // continueLogin takes. A failed copy is only printed.
                                FileUtils.copyFile(TrustAllSocketFactory.certTempFilePath, TrustAllSocketFactory.certFilePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The same three fetches run in onError, so config and version still load
                        // when the download fails.
                        if (!gotoMain) {
                            WechatPayUtils.fetchAppInfo();
                            loadAppConfig();
                            checkVersion();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!gotoMain) {
                            WechatPayUtils.fetchAppInfo();
                            loadAppConfig();
                            checkVersion();
                        }
                    }
                }
        );
    }

    /**
     * Returns null when no Tencent app id is stored. qqLogin then does nothing.
     */
    private Tencent getTencent() {
        if (mTencent == null) {
            String appId = SpUtils.getInstance().getString("KEY_TENCENT_APP_ID", "");
            if (!TextUtils.isEmpty(appId)) {
                mTencent = Tencent.createInstance(appId, WaApplication.getInstance());
            }
        }
        return mTencent;
    }

    private void loadAppConfig() {
        ApiClient2.getService()
                .fetchAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AppConfigResp>() {
                    @Override
                    public void onNext(AppConfigResp result) {
                        if (result.isOk()) {
                            // Fills the server's first-login coin count into the fixed award
                            // message, then keeps the whole preset in AppPrefs.
                            awardText.setText(String.format("新用户首次登录就送%s金币", "" + result.getPreset().getFirstLandCoins()));
                            AppPrefs.setPreset(result.getPreset());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LoginActivity.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Starts two independent requests. The version reply stores KEY_IVV and the update URL. The
     * app info reply stores the verify flag under KEY_VERIFY.
     */
    private void checkVersion() {
        ApiClient2.getService()
                .getVersion("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VersionResp>() {
                    @Override
                    public void onNext(VersionResp result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            SpUtils.getInstance().put("KEY_IVV", result.getIvv());
                            AppPrefs.setUpdateUrl(result.getUpdateUrl());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LoginActivity.this.addDisposable(disposable);
                    }
                });

        // Passes a fixed channel string. Only an ok reply writes KEY_VERIFY.
        ApiClient2.fetchAppInfo("xiaomi", new ResponseObserver<AppInfoResp>() {
            @Override
            public void onNext(AppInfoResp result) {
                if (result.isOk()) {
                    int verify = result.getVerify();
                    SpUtils.getInstance().put("KEY_VERIFY", verify);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "Login";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Called by the Tencent SDK after a QQ login. It reads the token and open id from the
     * response's JSON text.
     */
    @Override
    public void onComplete(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            // optString returns an empty string for a missing key, so loginWithToken can be called
            // with empty values.
            String token = json.optString("access_token");
            String openId = json.optString("openid");

            loginWithToken(token, openId);
        } catch (JSONException e) {
            ToastUtils.show("登录异常");
        }
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {

    }

    /**
     * Starts WeChat authorization once the agreement box is ticked. Calls within the 500 ms window
     * checked by ClickUtils are dropped.
     */
    @OnClick({R.id.wechat_login})
    void wechatLogin(View view) {
        if (ClickUtils.isGlobalFastClick(500L)) {
            return;
        }

        if (cbAgreement.isChecked()) {
            initSdks();

            // registerLoginApi runs only when a WeChat app id is stored. Without it, getLoginApi
            // can be null and the method stops here.
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            // Uses the current time in milliseconds as the transaction id, so each request gets a
            // new one.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // When sendReq reports failure, PayFailureHandler handles it.
            if (!WechatPayUtils.getLoginApi().sendReq(req)) {
                PayFailureHandler.handle(WaApplication.getInstance());
            }
        } else {
            ToastUtils.show("请先阅读并同意服务协议和隐私政策");
        }
    }

    @OnClick(R.id.mobile_login)
    void mobileLogin(View view) {
        if (ClickUtils.isGlobalFastClick(500L)) {
            return;
        }

        if (cbAgreement.isChecked()) {
            initSdks();
            // Reuses a dialog found by tag, and returns if it is already added, so repeated taps
            // never show two login dialogs.
            LoginDialogFragment fragment = (LoginDialogFragment) getSupportFragmentManager().findFragmentByTag("LoginDialog");
            if (fragment == null) {
                fragment = new LoginDialogFragment();
            } else if (fragment.isAdded()) {
                return;
            }
            fragment.show(getSupportFragmentManager(), "LoginDialog");
        } else {
            ToastUtils.show("请先阅读并同意服务协议和隐私条款");
        }
    }

    @OnClick(R.id.qq_login)
    void qqLogin(View view) {
        if (ClickUtils.isGlobalFastClick(500L)) {
            return;
        }

        if (cbAgreement.isChecked()) {
            initSdks();
            Tencent tencent = getTencent();
            if (tencent != null) {
                // Passes this activity as both the host and the listener, matching the result
                // forwarding in onActivityResult.
                tencent.login(LoginActivity.this, "all", LoginActivity.this);
            }
        } else {
            ToastUtils.show("请先阅读并同意服务协议和隐私条款");
        }
    }

    /**
     * Runs on the main thread. It wipes the user and preferences and marks the app as blocked. It
     * then opens the main screen anyway, where a later successful login clears the block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refusePrivacy(PrivacyDisagreeEvent event) {
        UserUtils.clear();
        AppPrefs.clearAll2();
        CacheDirUtils.hasCacheDir();

        WaApplication.getInstance().setSecurityBlocked(true);
        MainCNActivity.launch(LoginActivity.this);
    }

    /**
     * Has no thread mode, so it runs on the thread that posts the CallbackHolder.
     */
    @Subscribe
    public void continueLogin(CallbackHolder holder) {
        switch (holder.callback) {
            case AGREEMENT:
                agreed = true;
                Tencent.setIsPermissionGranted(true);
                // If a host file from an earlier run exists, the download refreshes it in the
                // background (gotoMain true) and the fetches start now. Otherwise they wait for
                // downloadSslCert(false) to finish.
                if (new File(TrustAllSocketFactory.certFilePath).exists()) {
                    downloadSslCert(true);
                    WechatPayUtils.fetchAppInfo();
                    loadAppConfig();
                    checkVersion();
                } else {
                    downloadSslCert(false);
                }
                break;
            case QQ:
                // The QQ, WeChat and mobile cases call the click handlers with a null view, which
                // none of them reads. These calls still pass through the fast-click and checkbox
                // checks.
                qqLogin(null);
                break;
            case WECHAT:
                wechatLogin(null);
                break;
            case MOBILE:
                mobileLogin(null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the click has already toggled the box. A newly ticked box is unticked again until
     * agreement is confirmed, unless the user agreed earlier.
     */
    @OnClick(R.id.cbAgreement)
    void agreement(View view) {
        if (cbAgreement.isChecked()) {
            // Unticking first means that dismissing the dialog without agreeing leaves the box
            // clear. With agreed already true, the box is simply re-ticked.
            cbAgreement.setChecked(false);
            if (agreed) {
                cbAgreement.setChecked(true);
                return;
            }

            // Reuses the dialog found by tag and shows it only when it is not already added, so a
            // second tap does not stack another copy.
            PrivacyConfirmDialog fragment = (PrivacyConfirmDialog) getSupportFragmentManager().findFragmentByTag("PrivacyConfirmDialog");
            if (fragment == null) {
                fragment = PrivacyConfirmDialog.newInstance(PayTypeUtils.PayType.AGREEMENT);
            }
            if (!fragment.isAdded()) {
                fragment.show(getSupportFragmentManager(), "PrivacyConfirmDialog");
            }
        } else {
            // Unticking the box also clears agreed, so ticking it again brings the dialog back.
            cbAgreement.setChecked(false);
            agreed = false;
        }
    }

    @OnClick(R.id.privacy)
    void gotoPrivacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_policy));
        // The page URL is the API base URL followed by the resource path. The same extras pattern
        // is used for the protocol page.
        intent.putExtra("url", ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_olicy_url));
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @OnClick(R.id.protocol)
    void gotoProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_protocol));
        intent.putExtra("url", ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_protocol_url));
        intent.putExtra("type", 5);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    /**
     * Registers the WeChat login API, stamps a first-launch time, and starts the crash-reporting
     * and statistics helpers with keys from SpUtils and string resources. Each login button calls
     * it before its SDK call.
     */
    public void initSdks() {
        String wechatAppId = SpUtils.getInstance().getString("KEY_WECHAT_APP_ID", "");
        if (!TextUtils.isEmpty(wechatAppId)) {
            WechatPayUtils.registerLoginApi(wechatAppId);
        }

        long installTime = AppPrefs.getFirstLaunchTime();
        // A stored 0 means no first-launch time was saved yet, so the current time is saved now.
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            AppPrefs.setFirstLaunchTime(installTime);
        }

        List<Class<?>> skipChecks = new ArrayList<>();
        skipChecks.add(WelcomeActivity.class);
        skipChecks.add(SplashActivity.class);
        // The first argument is true while less than 3,600,000 ms (one hour) has passed since the
        // first launch. For example, 1,800,000 ms after install it is true, and 4,000,000 ms after
        // it is false.
        BuglyHelper.getInstance(WaApplication.getInstance()).init(System.currentTimeMillis() - installTime < 1 * 60 * 60 * 1000,
                "alpha".equals(AppPrefs.getVendor()),
                AppPrefs.getVendor(),
                ChannelFlags.isTencentChannel(),
                false,
                skipChecks,
                AppPrefs.isAcceptPrivacy(),
                SpUtils.getInstance().getString("KEY_BUGLY_APP_ID", ""),
                getString(R.string.gdt_app_id),
                getString(R.string.gdt_app_key));

        StatHelper.getInstance(WaApplication.getInstance())
                .initWithConfig(TuibiRoomActivity.class, "roomBean", new RoomBean(), "room_id", AppPrefs.getVendor(), new PlaceholderOne(), UserUtils.getUid(), AppPrefs.isAcceptPrivacy(),
                        getString(R.string.um_app_key),
                        getString(R.string.um_app_secret),
                        getString(R.string.meizu_app_id),
                        getString(R.string.meizu_app_key),
                        getString(R.string.xiaomi_app_id),
                        getString(R.string.xiaomi_app_key),
                        getString(R.string.oppo_app_key),
                        getString(R.string.oppo_app_secret));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Tencent SDK with this activity as the listener. This is how a
        // QQ login reaches onComplete.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar();
        setImmersiveMode(true);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());

        // Only the "alpha" vendor gets a long-press on the mobile login button that opens
        // SettingsActivity.
        if ("alpha".equals(AppPrefs.getVendor())) {
            mobileLogin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        // Shows the privacy dialog only when no copy is found by tag, for example when the
        // fragment manager restored one after the activity was recreated.
        if (getSupportFragmentManager().findFragmentByTag("PrivacyConfirmDialog") == null) {
            PrivacyConfirmDialog fragment = PrivacyConfirmDialog.newInstance(PayTypeUtils.PayType.AGREEMENT);
            fragment.show(getSupportFragmentManager(), "PrivacyConfirmDialog");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the login dialog's countdown timer, if it exists, before the activity is
        // destroyed.
        LoginDialogFragment fragment = (LoginDialogFragment) getSupportFragmentManager().findFragmentByTag("LoginDialog");
        if (fragment != null) {
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Logs only the data URI of VIEW intents; no other action is taken.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() != null) {
                LogUtil.logDebug("QQ Login CallBack: " + intent.getData().toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
