/*
 * Handles the server's app-config response and, only when it reports success, saves its preset
 * through AppPrefs so later getPreset calls find it.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.AppConfigResp;

public final class AppConfigCallback extends ResponseObserver<AppConfigResp> {
    AppConfigCallback() {}

    @Override
    public void onNext(AppConfigResp appConfigResp) {
        if (appConfigResp.isOk()) {
            AppConfigResp.PresetBean preset = appConfigResp.getPreset();
            AppPrefs.setPreset(preset);
        }
    }
}
