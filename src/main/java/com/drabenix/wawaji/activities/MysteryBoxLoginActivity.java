/*
 * A login screen that offers mobile, WeChat and QQ sign-in, with each tap gated by a fast-click
 * check and the agreement checkbox, and each calling initLoginSdks before going further. On create
 * it shows a PrivacyConfirmDialog. An AGREEMENT CallbackHolder from the event bus then loads app
 * info, config and version and ticks the box, while WECHAT, MOBILE and QQ holders replay the
 * matching tap. QQ sign-in runs through the Tencent SDK with this activity as listener, and
 * loginByThirdParty sends the token to the server and on success logs the user in and opens
 * MainCNActivity.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.AccountRecords;
import com.drabenix.wawaji.utils.ClipboardUtils;
import com.drabenix.wawaji.utils.ClickUtils;
import com.drabenix.wawaji.utils.PayTypeUtils.PayType;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ChannelFlags;
import com.drabenix.wawaji.utils.CallbackHolder;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.PlaceholderOne;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Tencent IUiListener so that QQ login results arrive in onComplete, onError and
 * onCancel.
 */
public class MysteryBoxLoginActivity extends BaseActivity implements com.tencent.tauth.IUiListener {
    @BindView(R.id.award_text)
    TextView awardText;
    @BindView(R.id.mobile_login)
    TextView mobileLogin;
    @BindView(R.id.wechat_login)
    View wechatView;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    @Override
    protected String getPageName() {
        return "Login";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystery_box_login;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @OnClick(R.id.mobile_login)
    void mobileLogin(View v) {
        // Repeated taps caught by the 500 ms fast-click check are dropped, so one double tap
        // cannot open two login flows.
        if (ClickUtils.isGlobalFastClick(500L))
            return;

        // No login path proceeds until the agreement box is ticked; the user only gets a toast
        // asking them to accept the terms.
        if (!cbAgreement.isChecked()) {
            ToastUtils.show("请先阅读并同意服务协议和隐私条款");
            return;
        }

        // The SDKs are initialised here, on a login attempt after the agreement gate, rather than
        // on create.
        initLoginSdks();
        LoginDialogFragment loginDialog = (LoginDialogFragment)
                getSupportFragmentManager().findFragmentByTag("LoginDialog");
        if (loginDialog == null) {
            loginDialog = new LoginDialogFragment();
        } else {
            // An instance that is already added is left alone, because showing the same fragment
            // twice would fail; one that exists but is not added is shown again.
            if (loginDialog.isAdded()) {
                return;
            }
        }
        loginDialog.show(getSupportFragmentManager(), "LoginDialog");
    }

    @OnClick({ R.id.wechat_login })
    void wechatLogin(View v) {
        if (ClickUtils.isGlobalFastClick(500L))
            return;

        if (!cbAgreement.isChecked()) {
            ToastUtils.show("请先阅读并同意服务协议和隐私政策");
            return;
        }

        initLoginSdks();
        // registerLoginApi runs only when a WeChat app id is stored, so without one there is no
        // API and the tap does nothing.
        if (WechatPayUtils.getLoginApi() == null)
            return;

        // Requests the snsapi_userinfo scope, and the current time in milliseconds gives each
        // request its own transaction id. If sendReq returns false, PayFailureHandler is called.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        req.transaction = String.valueOf(System.currentTimeMillis());
        if (!WechatPayUtils.getLoginApi().sendReq(req)) {
            PayFailureHandler.handle(WaApplication.getInstance());
        }
    }

    @OnClick(R.id.agreement)
    void agreement(View v) {
        // Acts only when the box is ticked: it unticks the box and shows the confirm dialog again
        // unless a visible one already exists. Ticking happens through the AGREEMENT event.
        if (cbAgreement.isChecked()) {
            cbAgreement.setChecked(false);
            PrivacyConfirmDialog dialog = (PrivacyConfirmDialog)
                    getSupportFragmentManager().findFragmentByTag(PrivacyConfirmDialog.class.getSimpleName());
            if (dialog == null || !dialog.isVisible()) {
                PrivacyConfirmDialog
                        .newInstance(PayType.AGREEMENT)
                        .show(getSupportFragmentManager(), PrivacyConfirmDialog.class.getSimpleName());
            }
        }
    }

    @Subscribe
    public void continueLogin(CallbackHolder holder) {
        // The handlers are called with a null view, which none of them reads. Replayed taps still
        // pass through the fast-click and checkbox gates, so WECHAT, MOBILE or QQ only proceed
        // once the box is ticked.
        switch (holder.callback) {
            case WECHAT:
                wechatLogin(null);
                break;
            case MOBILE:
                mobileLogin(null);
                break;
            case QQ:
                qqLogin(null);
                break;
            case AGREEMENT:
                WechatPayUtils.fetchAppInfo();
                loadAppConfig();
                checkVersion();
                // The box is ticked last, after the config and version requests have been started,
                // so later login taps pass the gate.
                cbAgreement.setChecked(true);
                break;
        }
    }

    @OnClick({ R.id.qqLogin })
    void qqLogin(View v) {
        if (ClickUtils.isGlobalFastClick(500L))
            return;

        if (!cbAgreement.isChecked()) {
            ToastUtils.show("请先阅读并同意服务协议和隐私条款");
            return;
        }

        initLoginSdks();
        com.tencent.tauth.Tencent tencent = getTencent();
        // Without a stored Tencent app id there is no instance, and the tap does nothing.
        if (tencent == null)
            return;
        // Requests the "all" scope. The result comes back through onActivityResult into
        // onComplete.
        tencent.login(this, "all", this);
    }

    /**
     * Safe to repeat on every login tap: the WeChat API is registered only when an app id is
     * stored, and the first-launch time is written only once.
     */
    public void initLoginSdks() {
        String wxAppId = SpUtils.getInstance().getString("KEY_WECHAT_APP_ID", "");
        if (!TextUtils.isEmpty(wxAppId)) {
            WechatPayUtils.registerLoginApi(wxAppId);
        }

        long installTs = AppPrefs.getFirstLaunchTime();
        // A stored value of 0 means no first launch has been recorded, so now is saved. Example: a
        // launch at T followed by a call at T plus 30 minutes gives 1,800,000 ms, which is below
        // 3,600,000, so the first Bugly flag is true.
        if (installTs == 0) {
            installTs = System.currentTimeMillis();
            AppPrefs.setFirstLaunchTime(installTs);
        }

        List<Class<?>> list = new ArrayList<>();
        list.add(WelcomeActivity.class);
        list.add(SplashActivity.class);

        // The first flag is true during the first hour after the first launch.
        BuglyHelper.getInstance(WaApplication.getInstance())
                .init(System.currentTimeMillis() - installTs < 60 * 60 * 1000,
                        "alpha".equals(AppPrefs.getVendor()), AppPrefs.getVendor(),
                        ChannelFlags.isTencentChannel(), false,
                        list, AppPrefs.isAcceptPrivacy(),
                        SpUtils.getInstance().getString("KEY_BUGLY_APP_ID", ""),
                        getString(R.string.gdt_app_id), getString(R.string.gdt_app_key));

        // The uid and privacy acceptance are read at each call, so a call made after a login or
        // after acceptance passes the current values.
        StatHelper.getInstance(WaApplication.getInstance())
                .initWithConfig(TuibiRoomActivity.class, "roomBean", new RoomBean(), "room_id",
                        AppPrefs.getVendor(), new PlaceholderOne(),
                        UserUtils.getUid(), AppPrefs.isAcceptPrivacy(),
                        getString(R.string.um_app_key), getString(R.string.um_app_secret),
                        getString(R.string.meizu_app_id), getString(R.string.meizu_app_key),
                        getString(R.string.xiaomi_app_id), getString(R.string.xiaomi_app_key),
                        getString(R.string.oppo_app_key), getString(R.string.oppo_app_secret));
    }

    private void loginByThirdParty(String accessToken, String openId) {
        String[] keys;
        String[] values;
        // On Android Q and later the oaid is added as a fifth field. keys and values are parallel
        // arrays and must stay the same length and order.
        if (DeviceUtils.isAndroidQOrLater()) {
            keys = new String[]{ "access_token", "openid", "os", "deviceUUID", "oaid" };
            values = new String[]{ accessToken, openId, "android", DeviceUtils.getUuid(), DeviceUtils.getOaid() };
        } else {
            keys = new String[]{ "access_token", "openid", "os", "deviceUUID" };
            values = new String[]{ accessToken, openId, "android", DeviceUtils.getUuid() };
        }
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE,
                DataUtil.buildShuffledJson(keys, values).toString());
        // The request runs on the io scheduler and the response is handled on the main thread. The
        // disposable is tied to the activity so it can be cleared with it.
        ApiClient2.getApi().thirdPartyLogin(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<WeChatLoginResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MysteryBoxLoginActivity.this.getDisposables().add(d);
                    }

                    @Override
                    public void onNext(WeChatLoginResp resp) {
                        super.onNext(resp);
                        // A non-ok response changes nothing and gives no message.
                        if (resp.isOk()) {
                            WaApplication.getInstance().setSecurityBlocked(false);
                            try {
                                BaseActivity activity = MysteryBoxLoginActivity.this;
                                activity.getActivityContext();
                                AccountRecords.addAccount(activity,
                                        resp.getUser().get_id() + "");
                            } catch (AccountRecords.AccountException e) {
                                ToastUtils.showWithDuration(WaApplication.getInstance()
                                        .getString(R.string.account_error), Toast.LENGTH_SHORT);
                                return;
                            }
                            // The type is recorded as QQ, since onComplete from the QQ SDK is the
                            // only caller of this method.
                            AppPrefs.setLoginType(PayType.QQ.getDesc());

                            // A register event is sent only when the response grants first-land
                            // coins above 0. Every successful response also sends a login event.
                            if (resp.getFirstlandCoins() > 0) {
                                EventTracker.reportRegister(MysteryBoxLoginActivity.this,
                                        String.valueOf(resp.getUser().getUid()));
                            }
                            EventTracker.reportLogin(MysteryBoxLoginActivity.this,
                                    String.valueOf(resp.getUser().getUid()));
                            // Nothing further happens unless loginUser accepts the token and user.
                            if (UserUtils.loginUser(resp.getToken(), resp.getUser())) {
                                // An age of 0 is not treated as a minor. Ages 1 to 17 show the
                                // time-limit dialog and return before the first-land coins are
                                // saved and before MainCNActivity opens.
                                if (resp.getUser().getAge() != 0
                                        && resp.getUser().getAge() < 18) {
                                    MostTimeDialogFragment
                                            .newInstance(MysteryBoxLoginActivity.class.getSimpleName())
                                            .show(MysteryBoxLoginActivity.this
                                                    .getSupportFragmentManager(), "MostTimeDialogFragment");
                                    return;
                                }

                                AppSettings.setFirstLand(resp.getFirstlandCoins());
                                MainCNActivity.launch(MysteryBoxLoginActivity.this);
                            }
                        }
                    }
                });
    }

    // Stores an invite code copied to the clipboard as "$wwj$u...invite_code=...$wwj$u".
    private void checkClipboardInviteCode() {
        // Example: a decoded clipboard of "$wwj$uinvite_code=42&a=b$wwj$u" splits on & into
        // "$wwj$uinvite_code=42" and "a=b$wwj$u". The first part contains invite_code, and
        // splitting it on = gives "42", which is stored. If several parts match, the last one
        // wins.
        ClipboardUtils.readClipboard(getApplicationContext(), new ClipboardUtils.ClipReadCallback() {
            @Override
            public void onResult(String clipboardString) {
                if (!TextUtils.isEmpty(clipboardString)) {
                    // The clipboard text is URL-decoded before the marker check, so encoded
                    // separators still match.
                    String clipboardText = android.net.Uri.decode(clipboardString);
                    if (clipboardText.startsWith("$wwj$u") && clipboardText.endsWith("$wwj$u")) {
                        String[] contents = clipboardText.split("&");
                        if (contents.length > 0) {
                            for (String content : contents) {
                                if (content.contains("invite_code")) {
                                    String[] codeString = content.split("=");
                                    if (codeString.length > 1) {
                                        String code = codeString[1];
                                        SpUtils.getInstance()
                                                .put("KEY_CLIPBOARD_INVITE_CODE", code);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Created lazily by getTencent and cached. It stays null while no Tencent app id is stored,
     * and each call tries again.
     */
    com.tencent.tauth.Tencent tencent;

    private com.tencent.tauth.Tencent getTencent() {
        if (tencent == null) {
            String appId = SpUtils.getInstance().getString("KEY_TENCENT_APP_ID", "");
            if (!TextUtils.isEmpty(appId)) {
                tencent = com.tencent.tauth.Tencent.createInstance(appId, WaApplication.getInstance());
            }
        }
        return tencent;
    }

    @OnClick(R.id.gotoProtocol)
    void gotoProtocol() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_protocol));
        // The page URL is the API base URL followed by the protocol path from resources.
        intent.putExtra("url", ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_protocol_url));
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @OnClick(R.id.gotoPrivacy)
    void gotoPrivacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_policy));
        // Same as gotoProtocol, with the policy title and the policy path.
        intent.putExtra("url", ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_olicy_url));
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the SDK's result would never reach onComplete, onError or
        // onCancel.
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    private void loadAppConfig() {
        ApiClient2.getApi().getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AppConfigResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MysteryBoxLoginActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(AppConfigResp resp) {
                        if (resp.isOk()) {
                            // The award text shows the preset's first-land coin count, and the
                            // preset is saved for later use.
                            awardText.setText(String.format("新用户首次登录就送%s金币",
                                    String.valueOf(resp.getPreset().getFirstLandCoins())));
                            AppPrefs.setPreset(resp.getPreset());
                        }
                    }
                });
    }

    private void checkVersion() {
        ApiClient2.getApi().getVersion("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<VersionResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MysteryBoxLoginActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(VersionResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // Stores the returned ivv value and update URL. A non-ok response
                            // leaves the earlier values in place.
                            SpUtils.getInstance().put("KEY_IVV", resp.getIvv());
                            AppPrefs.setUpdateUrl(resp.getUpdateUrl());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The version is checked here only before the app has booted. The AGREEMENT event also
        // calls checkVersion.
        if (!WaApplication.getInstance().booted) {
            checkVersion();
        }

        // Only the alpha vendor gets a long press on the mobile login button that opens
        // SettingsActivity.
        if ("alpha".equals(AppPrefs.getVendor())) {
            mobileLogin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startActivity(new Intent(MysteryBoxLoginActivity.this, SettingsActivity.class));
                    return false;
                }
            });
        }

        // Shown on every create unless a restored copy is already present. The AGREEMENT case in
        // continueLogin is what loads the config and checks the box.
        if (getSupportFragmentManager()
                .findFragmentByTag(PrivacyConfirmDialog.class.getSimpleName()) == null) {
            PrivacyConfirmDialog
                    .newInstance(PayType.AGREEMENT)
                    .show(getSupportFragmentManager(), PrivacyConfirmDialog.class.getSimpleName());
        }
    }

    @Override
    public void onComplete(Object o) {
        try {
            // optString returns an empty string for a missing key, so a result without a token
            // still reaches loginByThirdParty. Only text that fails to parse as JSON shows the
            // error toast.
            JSONObject jsonObject = new JSONObject(o.toString());
            String token = jsonObject.optString("access_token");
            String openId = jsonObject.optString("openid");
            loginByThirdParty(token, openId);
        } catch (JSONException e) {
            ToastUtils.show("登录异常");
        }
    }

    @Override
    public void onError(com.tencent.tauth.UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A VIEW intent that arrives at this activity is only logged; the login itself is handled
        // through onActivityResult.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (intent.getData() != null) {
                LogUtil.logDebug("QQ Login CallBack: " + intent.getData().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The login dialog's countdown is cancelled before super.onDestroy, while the fragment can
        // still be found by its tag, so the timer does not keep running after the screen is gone.
        LoginDialogFragment loginDialog = (LoginDialogFragment)
                getSupportFragmentManager()
                .findFragmentByTag("LoginDialog");
        if (loginDialog != null && loginDialog.countDownTimer != null) {
            loginDialog.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // The clipboard is read on every resume, so an invite code copied while the app was in the
        // background is picked up when the user returns.
        checkClipboardInviteCode();
    }
}
