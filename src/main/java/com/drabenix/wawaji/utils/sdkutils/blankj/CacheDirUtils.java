/*
 * Deletes everything inside the app cache directory and returns FileUtils' success result.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

public final class CacheDirUtils {
    public static boolean hasCacheDir() {
        return FileUtils.deleteAllInDir(Utils.getApp().getCacheDir());
    }
}
