/*
 * Validates a phone number and verification code, requests a code for the number, then binds the
 * number to the user's account through ApiClient2. sendCode records the number it sent to in
 * sentPhone, which getSentPhone exposes. linkPhone takes the number and code again rather than
 * reading that field. Each check passes its own message to ToastUtils.show on failure, and server
 * results reach the LinkPhoneView only if getView2 still returns one.
 */
package com.drabenix.wawaji.mvp.presenter;

import kotlin.text.StringsKt;

import android.text.TextUtils;

import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneView;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;

/**
 * 用户账户绑定手机 presenter
 */
public final class LinkPhonePresenter extends BasePresenter<LinkPhoneView> {

    /**
     * 上次发送验证码的手机号码
     */
    private String sentPhone;

    /**
     * 绑定手机号码
     * @param phone 手机号码
     * @param code 验证码
     */
    public final void linkPhone(final String phone, String code) {
        // The && short-circuits, so an invalid phone skips the code check and only one message is
        // shown.
        if (isValidPhone(phone) && isValidCode(code)) {
            ApiClient2.linkPhone(phone, code, new ResponseObserver<LinkPhoneResp>() {
                @Override
                public void onNext(LinkPhoneResp t) {
                    super.onNext(t);
                    LinkPhoneView view;
                    if (t.isOk()) {
                        // On success the number is saved locally before the view hears of it; a
                        // non-ok response is reported through onCodeRequestFailed instead.
                        UserUtils.setMobile(phone);
                        // A coin count of 0 leaves the stored coins unchanged.
                        if (t.getUser_coins() != 0) {
                            UserUtils.setCoins(t.getUser_coins());
                        }
                        view = getView2();
                        if (view != null) {
                            view.onLinkResult(t.getFirstBindingCoins());
                        }
                    } else {
                        view = getView2();
                        if (view != null) {
                            view.onCodeRequestFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * 验证其是否是合法的手机号
     */
    public final boolean isValidPhone(String phoneNum) {
        String msg;
        if (TextUtils.isEmpty(phoneNum)) {
            msg = "手机号不能为空";
        } else if (phoneNum.length() == 11 && StringsKt.startsWith(phoneNum, "1", false)) {
            return true;
        } else {
            msg = "手机号格式错误";
        }
        ToastUtils.show(msg);
        return false;
    }

    /**
     * 验证验证码是否合法
     */
    public final boolean isValidCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            return true;
        }
        ToastUtils.show("验证码不能为空");
        return false;
    }

    /**
     * 发送验证码
     * @param phoneNum 手机号码
     */
    public final void sendCode(String phoneNum) {
        if (!isValidPhone(phoneNum)) {
            return;
        }
        // Stored before the request is sent, so it holds the number even when the server rejects
        // it.
        this.sentPhone = phoneNum;
        ApiClient2.sendLinkPhoneCode(phoneNum, new ResponseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                if (t.isOk()) {
                    LinkPhoneView view = getView2();
                    if (view != null) {
                        view.onCodeSent();
                    }
                }
            }
        });
    }

    public final String getSentPhone() {
        return this.sentPhone;
    }

    public LinkPhonePresenter(LinkPhoneView view) {
        super(view);
    }
}
