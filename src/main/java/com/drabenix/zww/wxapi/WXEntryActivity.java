/*
 * Receives the WeChat SDK's response to a request this app sent, acts on it, and then closes.
 * Mini-program launches, shares and results whose transaction is "img" close at once; a share also
 * posts a ShareResultEvent. Any other successful response is treated as a login. The auth code and
 * device details are posted to the server, and the reply records the account, reports analytics,
 * stores the session, and then opens the main screen or shows a dialog. Failures show a toast
 * chosen by response type, and the single network subscription is tracked so onDestroy can cancel
 * it.
 */
package com.drabenix.zww.wxapi;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.AccountRecords;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.ShareResultEvent;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.text)
    TextView text;
    private IWXAPI wxApi;
    /**
     * Holds the login request's subscription, which onSubscribe adds, so that onDestroy can
     * dispose it and stop callbacks from reaching a destroyed activity.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);
        // A transparent window background keeps this pass-through screen from covering the caller
        // while the response is handled.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wxApi = WechatPayUtils.getCurrentApi();
        // The shared API decodes the intent sent back by WeChat and calls onReq or onResp on this
        // activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because the login branch of onResp reads its code
        // from getIntent(). Without this it would read the extras of the first launch.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini-program results close without regard to errCode, so they never reach the login or
        // toast logic below.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            finish();
            return;
        } else if( baseResp instanceof SendMessageToWX.Resp){//微信分享
           EventBus.getDefault().post(new ShareResultEvent());
           finish();
          return;
        } else if (baseResp.transaction != null && "img".equals(baseResp.transaction)){
            finish();
            return;
        }
        // Only ERR_OK reaches the login flow, which returns. Every other code falls through to the
        // toast switch.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The auth code arrives as an intent extra under the SDK's send-auth token key.
                String code = getIntent().getExtras().getString("_wxapi_sendauth_resp_token");
                String[] keys;
                String[] values;
                // The keys and values arrays must stay the same length and aligned by index. On
                // Android Q and later, index 3 pairs "oaid" with getOaid() and the device string
                // moves to index 4.
                if (DeviceUtils.isAndroidQOrLater()) {
                    keys = new String[]{"code", "os", "deviceUUID", "oaid", "device"};
                    values = new String[]{code, "android", DeviceUtils.getUuid(), DeviceUtils.getOaid(), Build.BRAND + " " + Build.MODEL};
                } else {
                    keys = new String[]{"code", "os", "deviceUUID", "device"};
                    values = new String[]{code, "android", DeviceUtils.getUuid(), Build.BRAND + " " + Build.MODEL};
                }
                // The JSON body is built from the parallel key and value arrays.
                RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
                // The request runs on the IO scheduler and results are observed on the main
                // thread, so the callbacks can show toasts and start activities.
                ApiClient2.getService().weChatLogin(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<WeChatLoginResp>() {
                            @Override
                            public void onNext(WeChatLoginResp login) {
                                super.onNext(login);
                                // A reply that is not ok does nothing here, and the activity still
                                // closes in onComplete.
                                if (login.isOk()) {
                                    WaApplication.getInstance().setSecurityBlocked(false);
                                    try {
                                        // If the account cannot be recorded, the user sees a toast
                                        // and the activity closes before any session is stored.
                                        AccountRecords.addAccount(WXEntryActivity.this, login.getUser().get_id() + "");
                                    } catch (AccountRecords.AccountException e) {
                                        ToastUtils.show(WaApplication.getInstance().getString(R.string.account_error), 0);
                                        finish();
                                        return;
                                    }
                                    AppPrefs.setLoginType(PayTypeUtils.PayType.WECHAT.getDesc());
                                    // A positive first-land coin count is reported as a
                                    // registration, in addition to the login reported next.
                                    if (login.getFirstlandCoins() > 0) {
                                        EventTracker.reportRegister(WXEntryActivity.this, String.valueOf(login.getUser().getUid()));
                                    }
                                    EventTracker.reportLogin(WXEntryActivity.this, String.valueOf(login.getUser().getUid()));
                                    // If loginUser returns false, no screen is opened and
                                    // onComplete simply closes the activity.
                                    if (UserUtils.loginUser(login.getToken(), login.getUser())) {
                                        // An age of 0 or 18 and above goes to the main screen, so
                                        // an age of 16 takes the dialog branch instead.
                                        if (login.getUser().getAge() == 0 || login.getUser().getAge() >= 18) {
                                            AppSettings.setFirstLand(login.getFirstlandCoins());
                                            MainCNActivity.launch(WXEntryActivity.this);
                                        } else {
                                            finish();
                                            MostTimeDialogFragment.newInstance("LoginActivity")
                                                    .show(((AppCompatActivity) ActivityNavigator.getActivityStack().peek()).getSupportFragmentManager(), "MostTimeDialogFragment");
                                            return;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                finish();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }
                        });
                // Returning here skips the failure toast and the immediate finish; finishing
                // happens when the request completes or fails.
                return;
        }
        // Only auth and send-message responses get a toast. Other types close silently.
        switch (baseResp.getType()){
            case ConstantsAPI.COMMAND_SENDAUTH:
                ToastUtils.show("微信登录失败", 0);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                ToastUtils.show("取消微信分享", 0);
                break;
        }
        finish();
    }
}
