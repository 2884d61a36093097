/*
 * Dialog for signing in with a phone number and a verification code. The get-code tap checks the
 * number against a pattern and requests a code; on success it starts a 60-second countdown that
 * keeps the button disabled. The login tap sends the number, code and device details. On success
 * it records the account, reports tracking events, stores the session, and then either shows an
 * age notice for minors or opens the main screen. The countdown is cancelled on close, after an
 * adult login and in onDestroy.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.VerifyCodeResp;
import com.drabenix.wawaji.utils.AccountRecords;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.regex.Pattern;

public class LoginDialogFragment extends BaseDialogFragment {

    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView getCode;

    /**
     * A leading 1 followed by exactly ten digits, eleven in all: 12345678901 matches, but
     * 22345678901 or a ten-digit number does not.
     */
    String phoneRegex = "^1[0-9]{10}$";

    /**
     * Set only by startCountDown and nulled in onDestroy, so every place that uses it checks for
     * null first.
     */
    public CountDownTimer countDownTimer;

    private void startCountDown() {
        // Stays disabled until onFinish, so repeated taps cannot request another code during the
        // countdown.
        getCode.setEnabled(false);

        // Runs 60 s in total with 1 s ticks, and each tick shows the whole seconds left; 42 500 ms
        // remaining shows "42s".
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onFinish() {
                // The timer can still fire after the host activity is gone, so view updates are
                // skipped then.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getCode.setText(WaApplication.getInstance().getString(R.string.get_code));
                getCode.setEnabled(true);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getCode.post(new Runnable() {
                    @Override
                    public void run() {
                        getCode.setText(millisUntilFinished / 1000 + "s");
                    }
                });
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.close)
    void close() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.dismiss();
    }

    @OnClick(R.id.login)
    void login() {
        // Only the lengths are checked here, not getCode's phone pattern: the number must be 11
        // characters and the code 6.
        if (phoneNum.length() != 11 || code.length() != 6) {
            ToastUtils.showToast(WaApplication.getInstance().getString(R.string.please_check_phone), Toast.LENGTH_SHORT);
            return;
        }

        String json;
        // From Android Q on, an oaid field is added; otherwise the same fields are sent without
        // it.
        if (DeviceUtils.isAndroidQOrLater()) {
            json = DataUtil.buildShuffledJson(
                    new String[]{"mobile", "vericode", "os", "deviceUUID", "oaid", "device"},
                    new String[]{phoneNum.getText().toString(), code.getText().toString(), "android",
                            DeviceUtils.getUuid(), DeviceUtils.getOaid(), Build.BRAND + " " + Build.MODEL}).toString();
        } else {
            json = DataUtil.buildShuffledJson(
                    new String[]{"mobile", "vericode", "os", "deviceUUID", "device"},
                    new String[]{phoneNum.getText().toString(), code.getText().toString(), "android",
                            DeviceUtils.getUuid(), Build.BRAND + " " + Build.MODEL}).toString();
        }

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json);
        ApiClient2.getService().loginWithCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(UserResp userResp) {
                        super.onNext(userResp);
                        if (userResp.isOk()) {
                            WaApplication.getInstance().setSecurityBlocked(false);
                            try {
                                // If the account cannot be recorded, login stops here: no session
                                // is stored and the dialog stays open.
                                AccountRecords.addAccount(getContext(), userResp.getUser().get_id() + "");
                            } catch (AccountRecords.AccountException e) {
                                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.account_error), Toast.LENGTH_SHORT);
                                return;
                            }
                            AppPrefs.setLoginType(PayTypeUtils.PayType.MOBILE.getDesc());
                            // A positive first-land coin amount is reported as a new registration,
                            // before the login event.
                            if (userResp.getFirstlandCoins() > 0) {
                                EventTracker.reportRegister(getContext(), String.valueOf(userResp.getUser().getUid()));
                            }
                            EventTracker.reportLogin(getContext(), String.valueOf(userResp.getUser().getUid()));
                            // Everything below runs only if storing the token and user succeeds;
                            // otherwise the dialog stays open with no message.
                            if (UserUtils.loginUser(userResp.getToken(), userResp.getUser())) {
                                // An age of 0 is not treated as a minor. Ages 1 to 17 get the
                                // notice dialog instead of the main screen, and this dialog is
                                // dismissed without cancelling the timer here.
                                if (userResp.getUser().getAge() != 0 && userResp.getUser().getAge() < 18) {
                                    // The notice is shown only while the dialog is still attached,
                                    // but dismiss runs either way.
                                    if (getActivity() != null) {
                                        MostTimeDialogFragment.newInstance("LoginActivity").show(LoginDialogFragment.this.getFragmentManager(), "MostTimeDialogFragment");
                                    }
                                    dismiss();
                                    return;
                                }
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Adult path: stores the first-land coins and opens the main
                                // screen; this dialog is not dismissed here.
                                AppSettings.setFirstLand(userResp.getFirstlandCoins());
                                MainCNActivity.launch(getContext());
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.get_code)
    void getCode() {
        // Pattern.matches needs the whole text to match, so spaces or a leading plus sign fail.
        if (Pattern.matches(phoneRegex, phoneNum.getText())) {
            String json = DataUtil.buildShuffledJson(new String[]{"mobile"}, new Object[]{phoneNum.getText().toString()}).toString();
            RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json);
            ApiClient2.getService().sendVerifyCode(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<VerifyCodeResp>() {
                @Override
                public void onSubscribe(Disposable d) {
                    getCompositeDisposable().add(d);
                }

                @Override
                public void onNext(VerifyCodeResp verifyCodeResp) {
                    super.onNext(verifyCodeResp);
                    if (verifyCodeResp.isOk()) {
                        // The countdown starts only after an OK response, so a failed request
                        // leaves the button enabled.
                        startCountDown();
                    }
                }
            });
        } else {
            ToastUtils.showToast(WaApplication.getInstance().getString(R.string.phone_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mobile_login, container, false);
        ButterKnife.bind(this, view);
        // A transparent window background, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Stops further tick and finish callbacks, which would otherwise touch getCode after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
