// Stand-in for XUI (com.github.xuexiangjys:XUI), which is served only by JitPack: keeps the application context.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {
    private static Application sContext;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("XUI.init() has not been called");
        return sContext;
    }
}
