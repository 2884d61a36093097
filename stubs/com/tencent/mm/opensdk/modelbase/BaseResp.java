package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat open SDK's answer base: WeChat's answer to a request, which reaches the
 * app's entry screen as the extras of the intent that starts it.
 */
public abstract class BaseResp {
    /** The extra naming the answer's command type. */
    public static final String KEY_COMMAND = "_wxapi_command";
    private static final String KEY_ERR_CODE = "_wxapi_resp_errcode";
    private static final String KEY_TRANSACTION = "_wxapi_resp_transaction";

    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    /** One of {@code ConstantsAPI.COMMAND_*}. */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
