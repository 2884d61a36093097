package com.drabenix.wawaji.state;

import com.drabenix.wawaji.utils.AppSettings;

/**
 * Process-wide flags shared by the application, the home screen and the young-mode dialogs.
 * They live only as long as the process.
 */
public final class AppState {

    /**
     * When set, pausing an activity leaves the young-mode lock dialog showing.
     */
    public static boolean keepLockDialog = false;

    /**
     * Reset when the last activity stops and the app goes to the background.
     */
    public static boolean activated = false;

    private static boolean latestVersion = true;

    private AppState() {
    }

    /** The first-land coins of the last login, which the login screens store in AppSettings. */
    public static int getNewerFlag() {
        return AppSettings.getFirstLand();
    }

    public static void setNewerFlag(int flag) {
        AppSettings.setFirstLand(flag);
    }

    public static boolean isLatestVersion() {
        return latestVersion;
    }
}
