package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's entry point (crash reporting and upgrades, a service whose server is
 * not here): init keeps the app id and strategy that the crash reports are then filed under.
 */
public class Bugly {
    static String appId;
    static BuglyStrategy strategy;
    static boolean developmentDevice;

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
        Bugly.strategy = strategy;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }
}
