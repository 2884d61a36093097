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
}
