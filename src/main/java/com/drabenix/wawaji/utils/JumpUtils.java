package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the in-app screen that a banner's jump key names: the screen's class name, either in full
 * or as a simple name in the activities packages. An unknown key opens nothing.
 */
public class JumpUtils {

    private static final String[] PACKAGES = {"", "com.drabenix.wawaji.activities.",
            "com.drabenix.wawaji.mvp.view.acitvity."};

    public static void jump(Context context, String key) {
        for (String pkg : PACKAGES) {
            try {
                Class<?> screen = Class.forName(pkg + key);
                if (android.app.Activity.class.isAssignableFrom(screen)) {
                    context.startActivity(new Intent(context, screen));
                    return;
                }
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        LogUtil.logError("no screen for jump key " + key);
    }
}
