package com.drabenix.wawaji.config;

/**
 * Flags the home screen keeps for the life of the process.
 */
public final class GlobalFlags {

    /**
     * Whether the last verify state the home screen saw asked for login, so a change refreshes it.
     */
    public static boolean lastVerifyState = false;
    public static boolean youngModeLockShown = false;
    public static boolean returnAwardShown = false;
    public static boolean skipYoungModeDialog = false;

    private GlobalFlags() {
    }
}
