// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack (xupdate-easy): the settings that EasyUpdate.init takes.
package com.xuexiang.xupdate.easy.config;

import com.xuexiang.xupdate.proxy.IUpdatePrompter;

public class UpdateConfig {
    private boolean mIsDebug;
    /**
     * Auto mode and Wi-Fi-only are stored but never read, so they change nothing, unlike in
     * XUpdate.
     */
    private boolean mIsAutoMode;
    private boolean mIsWifiOnly = true;
    private IUpdatePrompter mUpdatePrompter;

    public static UpdateConfig create() {
        return new UpdateConfig();
    }

    public UpdateConfig setIsDebug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public UpdateConfig setIsAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public UpdateConfig setIsWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public UpdateConfig setUpdatePrompter(IUpdatePrompter updatePrompter) {
        mUpdatePrompter = updatePrompter;
        return this;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public IUpdatePrompter getUpdatePrompter() {
        return mUpdatePrompter;
    }
}
