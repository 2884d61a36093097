/*
 * Decides where the app goes at launch. onCreate first reloads stores when the vendor is "alpha"
 * and the test flag is set, then finishes at once if it is a spare copy opened over a running
 * MainCNActivity, and otherwise calls fetchVersionInfo. With privacy accepted and a token present,
 * the version check stores its results and then calls goNext; without them goNext runs at once.
 * goNext picks SplashActivity, MainCNActivity or LoginActivity and then finishes this activity. A
 * second request stores a verify value but does not hold up navigation.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;

import java.io.File;

public class WelcomeActivity extends BaseActivity {

    private Disposable mVersionDisposable;

    @Override
    protected String getPageName() {
        return "Welcome";
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void applyNavBarColor() {
    }

    @Override
    public void finish() {
        // Drops the window background drawable before finishing, so the window stops holding it.
        getWindow().setBackgroundDrawable(null);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test flag is cleared first, so this reload runs once and later launches skip it;
        // refreshService comes after the stores and config have been reloaded.
        if ("alpha".equals(AppPrefs.getVendor()) && AppPrefs.isTest()) {
            AppPrefs.setTest(false);
            ActivityNavigator.finishOthers(WelcomeActivity.class);
            UserUtils.initStorage();
            UserUtils.importLegacyUserInfo();
            AppPrefs.initStore();
            AppPrefs.importConfig();
            ApiClient2.refreshService();
        }

        // All three must hold, e.g. a second launch while MainCNActivity is already open in a task
        // this activity does not root; it then just finishes and fetches nothing.
        if (ActivityNavigator.getActivityStack().size() > 1
                && ActivityNavigator.findActivity(MainCNActivity.class) != null
                && !isTaskRoot()) {
            finish();
            return;
        }

        StatusBarUtils.setTransparent(this);
        // Navigation happens from inside fetchVersionInfo, directly or when the version check
        // answers.
        fetchVersionInfo();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending version check stops its onNext and onError, and so goNext, from
        // running after the activity is destroyed.
        if (mVersionDisposable != null && !mVersionDisposable.isDisposed()) {
            mVersionDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Repeated on each focus gain so the window's bar settings are applied again whenever
            // it regains focus.
            getWindow().getDecorView().setSystemUiVisibility(10000);
            // Lollipop and later get transparent bar colours; KitKat only gets the translucent
            // status flag; older versions get neither.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void fetchVersionInfo() {
        // Without accepted privacy or a token, no request is sent and launch goes straight on.
        if (AppPrefs.isAcceptPrivacy() && UserUtils.getToken() != null) {
            ApiClient2.getService().checkVersion("android")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<VersionResp>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Kept so onDestroy can cancel the request.
                            mVersionDisposable = disposable;
                        }

                        @Override
                        public void onNext(VersionResp resp) {
                            // A response that is not ok stores nothing but still moves on.
                            if (resp.isOk()) {
                                SpUtils.getInstance().put("KEY_IVV", resp.getIvv(), true);
                                AppPrefs.setUpdateUrl(resp.getUpdateUrl());
                            }
                            goNext();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // On failure the ivv setting is set to 1 and launch still proceeds, so
                            // a network error does not leave the user here.
                            AppSettings.setIvv(1);
                            goNext();
                        }
                    });

            // Runs alongside the version check; nothing waits for it, so its result may arrive
            // after navigation.
            ApiClient2.fetchAppInfo("xiaomi", new ResponseObserver<AppInfoResp>() {
                @Override
                public void onNext(AppInfoResp appInfoResp) {
                    if (appInfoResp.isOk()) {
                        int verify = appInfoResp.getVerify();
                        SpUtils.getInstance().put("KEY_VERIFY", verify, true);
                    }
                }
            });
        } else {
            goNext();
        }
    }

    private void goNext() {
        // A first launch has no stored preset yet, so no splash.
        AppConfigResp.SplashBean splash = AppPrefs.getPreset().getSplash();
        String splashImg = splash == null ? null : splash.getImg();
        String imgPath = AppPrefs.getSplashImgPath();
        File imgFile = new File(imgPath);
        // The splash is shown only if a splash image is configured, a stored path is non-empty,
        // that file exists and canRun() is true; lacking any one, e.g. a missing file, goes to the
        // main or login screen.
        if (!TextUtils.isEmpty(splashImg) && !TextUtils.isEmpty(imgPath)
                && imgFile.exists() && WaApplication.getInstance().canRun()) {
            SplashActivity.start(this);
        } else {
            // A stored token sends the user to the main screen, none to login.
            startActivity(UserUtils.getToken() != null ? new Intent(this, MainCNActivity.class)
                    : new Intent(this, LoginActivity.class));
        }
        // Finished in every branch so going back from the next screen does not return here.
        finish();
    }
}
