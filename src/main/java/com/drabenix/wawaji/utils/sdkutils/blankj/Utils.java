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

    /**
     * Before init, the running application is looked up through the framework, as code that runs
     * early (the signature check's toast) has no other way to it.
     */
    public static Application getApp() {
        if (sApp == null) {
            init(getApplicationByReflect());
        }
        return sApp;
    }

    private static Application getApplicationByReflect() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
