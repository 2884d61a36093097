package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QQ open SDK (a sign-in service that talks to the QQ app, not rebuilt here).
 * No QQ app is on this device, so login ends at once in onError, as the SDK does when it can't
 * reach QQ; no result ever comes back through onActivityResultData.
 */
public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -1;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The app calls this once the user has agreed to the privacy policy; nothing to unlock here. */
    public static void setIsPermissionGranted(boolean granted) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                "app " + appId + ", scope " + scope));
        return -1;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }
}
