/*
 * Stores the application for Utils.getApp, then runs DensityAdapter's refresh task once.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.app.Application;

/**
 * 工具类初始化：保存 Application，并按系统 xdpi 刷新各 DisplayMetrics。
 */
public final class BlankjInitializer {

    private BlankjInitializer() {
    }

    public static void init(Application app) {
        Utils.init(app);
        DensityAdapter.getRefreshTask().run();
    }
}
