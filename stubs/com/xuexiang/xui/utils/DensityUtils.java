// Stand-in for XUI (com.github.xuexiangjys:XUI), which is served only by JitPack: the display size.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** The size of the app's display area, or with isReal the whole screen's. */
    public static Point getDisplaySize(Context context, boolean isReal) {
        WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return null;
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        if (isReal) display.getRealSize(point); else display.getSize(point);
        return point;
    }
}
