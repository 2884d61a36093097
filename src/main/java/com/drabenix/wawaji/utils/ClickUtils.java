/*
 * Suppresses repeated clicks by comparing the current time with the last accepted click, either
 * across the whole app or per view id, using static state shared by every caller.
 */
package com.drabenix.wawaji.utils;

import android.util.SparseLongArray;
import android.view.View;

public class ClickUtils {

    private static long lastGlobalClickTime;
    private static SparseLongArray viewClickTimes = new SparseLongArray();

    /**
     * Example with interval 500: a click at 1000 ms is accepted, one at 1300 ms is rejected and
     * one at 1600 ms is accepted; rejected clicks do not move lastGlobalClickTime.
     */
    public static boolean isGlobalFastClick(long interval) {
        if (System.currentTimeMillis() - lastGlobalClickTime < interval) {
            LogUtil.logError("Detect a Global Fast Click.");
            return true;
        }
        lastGlobalClickTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isFastClick(View view, long interval) {
        if (view == null) {
            return false;
        }

        int viewId = view.getId();
        // An id never seen yields 0 from SparseLongArray.get, so a view's first click always
        // passes; views that share an id share one timestamp.
        if (System.currentTimeMillis() - viewClickTimes.get(viewId) < interval) {
            LogUtil.logError("Detect a Fast Click of View " + view.getId());
            return true;
        }
        // append replaces the stored time when the id already exists.
        viewClickTimes.append(view.getId(), System.currentTimeMillis());
        return false;
    }
}
