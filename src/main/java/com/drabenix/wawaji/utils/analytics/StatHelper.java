/*
 * Singleton statistics facade whose static enabled flag is set by initWithConfig, with an instance
 * initialized flag letting that setup step pass once. Every tracking, page, account and flush
 * method checks the flag and returns, and none does further work, so calls before initWithConfig
 * or with the module disabled have no effect.
 */
package com.drabenix.wawaji.utils.analytics;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

public class StatHelper {

    private static StatHelper instance;
    private static boolean enabled;
    private boolean initialized = false;

    private StatHelper(Context context) {
    }

    /**
     * The Context argument reaches the constructor, which keeps nothing from it.
     */
    public static synchronized StatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatHelper(context);
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void trackEvent(Context context, String event) {
        if (!isEnabled()) {
            return;
        }
    }

    public void trackEventMap(Context context, String event, Map<String, String> map) {
        if (!isEnabled()) {
            return;
        }
    }

    /**
     * Unlike the other tracking methods, this one does not consult the enabled flag.
     */
    public void trackEventLabel(Context context, String event, String label) {
    }

    public void initWithConfig(Class<?> actClass, String appKey, Serializable config, String channel, String appVersion, Object isEnableMtaPrefixedKeys, int sendPeriodMinutes, boolean moduleEnabled, String isEnableStats, String tencentSiteServer, String patchServer, String aliPlatform, String xiaoMiPlatform, String dev, String imei, String contactInfo) {
        // Written before the initialized check, so a later call can switch the module off even
        // after setup has run.
        enabled = moduleEnabled;
        if (!isEnabled()) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
    }

    public void trackPage(String pageServer) {
        if (!isEnabled()) {
            return;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void flush() {
        if (!isEnabled()) {
            return;
        }
    }

    public void onPageStart(Context context, String pageServer) {
        if (!isEnabled()) {
            return;
        }
    }

    public void onPageEnd(String pageServer) {
        if (!isEnabled()) {
            return;
        }
    }

    public void trackAccount(Context context, String account) {
        if (!isEnabled()) {
            return;
        }
    }

    public void trackAccountId(String ai) {
        if (!isEnabled()) {
            return;
        }
    }
}
