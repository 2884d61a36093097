package com.drabenix.wawaji;

/**
 * Process-wide flags and the reconnect delays that screens share.
 */
public final class AppFlags {

    /**
     * Delays in milliseconds before each socket reconnect; the attempt number picks one, wrapping
     * around.
     */
    public static final Long[] RETRY_DELAY_TIMES = {1000L, 2000L, 3000L, 5000L, 8000L};

    /**
     * Set when a payment was handed to the payment app; the pay screen that resumes next asks
     * whether it went through and clears it.
     */
    public static boolean payPending = false;

    public static boolean storageGranted = false;
    public static boolean manageStorageGranted = false;
    public static boolean manageStorageDenied = false;
    public static boolean recordPermissionGranted = false;

    public static boolean lockOnPause = false;
    public static boolean lockOnResume = false;
    public static boolean lockPending = false;

    public static boolean fiveMinWarningShown = false;
    public static boolean mostTimeShown = false;
    public static boolean realNameCertified = false;

    private AppFlags() {
    }
}
