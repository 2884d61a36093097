package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for Bugly's crash reports: a report is written to the log under the user id it is filed
 * for, instead of being uploaded to Bugly's server.
 */
public class CrashReport {
    private static String userId = "";

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static void postCatchedException(Throwable e) {
        Log.w("CrashReport", "caught exception of user " + userId, e);
    }
}
