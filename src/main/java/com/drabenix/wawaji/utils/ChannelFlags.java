package com.drabenix.wawaji.utils;

public class ChannelFlags {

    /**
     * A null vendor gives false; otherwise matches any vendor string containing "tencent".
     */
    public static boolean isTencentChannel() {
        return AppPrefs.getVendor() != null && AppPrefs.getVendor().contains("tencent");
    }

    /**
     * Hard-coded to false, so callers never take a sandbox branch.
     */
    public static boolean isSandbox() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    /**
     * The channel whose app info (fetched for "xiaomi") carries the app's own update link, so the
     * home screen offers the upgrade itself.
     */
    public static boolean isUpgradeChannel() {
        return "xiaomi".equals(AppPrefs.getVendor());
    }

    /**
     * The test channel skips the real-name prompt.
     */
    public static boolean isRealNameExempt() {
        return "alpha".equals(AppPrefs.getVendor());
    }
}
