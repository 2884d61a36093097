// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack (xupdate-easy): keeps the settings, whose prompter becomes the default one.
package com.xuexiang.xupdate.easy;

import android.app.Application;

import com.xuexiang.xupdate.easy.config.UpdateConfig;

public final class EasyUpdate {
    private static UpdateConfig sConfig = UpdateConfig.create();

    private EasyUpdate() {
    }

    public static void init(Application application, UpdateConfig updateConfig) {
        sConfig = updateConfig;
    }

    public static UpdateConfig getUpdateConfig() {
        return sConfig;
    }
}
