/*
 * Wraps the Bugly crash-report and upgrade SDK in a process-wide singleton whose static enabled
 * flag gates every call. init must run first: it stores the module flag, and getUserId, setUserId
 * and reportException forward to CrashReport only while that flag is true, otherwise returning ""
 * or doing nothing. The instance's initialized flag lets SDK setup run at most once, yet each init
 * call still overwrites enabled.
 */
package com.drabenix.wawaji.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class BuglyHelper {

    /**
     * Only the first getInstance call creates it, so the Context from that call is the one every
     * later method uses.
     */
    private static BuglyHelper instance;
    /**
     * Static and rewritten by every init call, even after setup, so a later init with
     * moduleEnabled false turns off all forwarding.
     */
    private static boolean enabled;
    private Context context;
    private boolean initialized = false;

    private BuglyHelper(Context context) {
        this.context = context;
    }

    public static synchronized BuglyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BuglyHelper(context);
        }
        return instance;
    }

    /**
     * Reads /proc/<pid>/cmdline, whose first line holds the process name padded with NUL bytes;
     * trim strips them because they sort below a space. Any read error is printed and gives null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getUserId() {
        if (isEnabled()) {
            return CrashReport.getUserId();
        }
        return "";
    }

    public void reportException(Exception e) {
        if (isEnabled()) {
            CrashReport.postCatchedException(e);
        }
    }

    public void setUserId(String userId) {
        if (isEnabled()) {
            CrashReport.setUserId(userId);
        }
    }

    public void reportException(Throwable e) {
        if (isEnabled()) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * init bugly
     */
    public void init(boolean isUpgrade, boolean beta, String channelName, boolean resume, boolean isDebug, List<Class<?>> nonShowUpgradeActList, boolean moduleEnabled, String appId, String appKey, String buglyUrlSite) {
        enabled = moduleEnabled;
        if (!isEnabled()) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;

        if (isUpgrade) {
            Beta.autoCheckUpgrade = false;
        }

        if (beta) {
            Beta.autoCheckUpgrade = false;
        }

        // Whatever isUpgrade and beta are, automatic upgrade checks end up off.
        Beta.autoCheckUpgrade = false;

        // Registers each listed activity class with Beta so the upgrade dialog is not shown over
        // it; a null list throws here.
        for (int i = 0; i < nonShowUpgradeActList.size(); i++) {
            Beta.canNotShowUpgradeActs.add((Class<? extends android.app.Activity>) nonShowUpgradeActList.get(i));
        }

        Bugly.setIsDevelopmentDevice(context, isDebug);

        Context app = context;
        String packname = app.getPackageName();
        final String processName = getProcessName(android.os.Process.myPid());

        BuglyStrategy strategy = new BuglyStrategy();
        // Uploads are allowed from the main process, whose name equals the package name, or when
        // the name could not be read; a process named like "pkg:remote" does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packname));
        strategy.setAppChannel(channelName);
        // 初始化Bugly
        if (!TextUtils.isEmpty(appId)) {
            // With an empty appId the SDK is not initialized, yet initialized is already true, so
            // a second init call does not retry.
            Bugly.init(context, appId, isDebug, strategy);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
