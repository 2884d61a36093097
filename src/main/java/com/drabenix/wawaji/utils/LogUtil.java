/*
 * Passes log messages to the LogUtils helper through static methods; log and logDebug both send to
 * debug output, and logWarn sends to the tagged error call.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;

public class LogUtil {

    public static void logDebug(String o) {
        LogUtils.debug(o);
    }

    public static void log(String o) {
        LogUtils.debug(o);
    }

    public static void logDebugWithTag(String tag, String o) {
        LogUtils.debugTag(tag, o);
    }

    public static void logError(String errorMessage) {
        LogUtils.error(errorMessage);
    }

    public static void logErrorWithLabel(String label, String errorMessage) {
        // Label and message are joined by a colon and a newline; for example, "net" and "timeout"
        // give "net:\ntimeout".
        LogUtils.error(label + ":\n" + errorMessage);
    }

    public static void logWarn(String tag, String Msg) {
        LogUtils.errorTag(tag, Msg);
    }

    public static void logInfo(String tag, String Msg) {
        LogUtils.info(tag, Msg);
    }

}
