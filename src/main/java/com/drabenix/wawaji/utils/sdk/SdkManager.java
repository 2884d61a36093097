package com.drabenix.wawaji.utils.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.drabenix.wawaji.utils.analytics.BuglyHelper;

import java.util.List;

/**
 * Starts the third-party SDKs the application uses and passes errors on to crash reporting.
 * Crash reporting (Bugly) runs only when an app id is given; the GDT id and key go along as
 * WechatPayUtils hands them to BuglyHelper.
 */
public class SdkManager {

    private static SdkManager instance;

    private final Context context;

    private SdkManager(Context context) {
        this.context = context;
    }

    public static synchronized SdkManager get(Context context) {
        if (instance == null) {
            instance = new SdkManager(context);
        }
        return instance;
    }

    public void init(boolean isNewInstall, boolean isBeta, String channel, String deviceId, boolean isDebug,
                     List<Class<?>> nonShowUpgradeActivities, String versionName, String buglyAppId,
                     String gdtAppId, String gdtAppKey) {
        BuglyHelper bugly = BuglyHelper.getInstance(context);
        bugly.init(isNewInstall, isBeta, channel, false, isDebug, nonShowUpgradeActivities,
                !TextUtils.isEmpty(buglyAppId), buglyAppId, gdtAppId, gdtAppKey);
        bugly.setUserId(deviceId);
    }

    public void reportException(Exception e) {
        BuglyHelper.getInstance(context).reportException(e);
    }
}
