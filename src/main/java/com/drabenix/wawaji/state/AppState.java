package com.drabenix.wawaji.state;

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

    private static int newerFlag = 0;

    private static boolean latestVersion = true;

    private AppState() {
    }

    public static int getNewerFlag() {
        return newerFlag;
    }

    public static void setNewerFlag(int flag) {
        newerFlag = flag;
    }

    public static boolean isLatestVersion() {
        return latestVersion;
    }
}
