package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.app.Application;

/**
 * <pre>
 *     desc  : 工具类的 Application 持有者
 * </pre>
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(final Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    public static Application getApp() {
        return sApp;
    }
}
