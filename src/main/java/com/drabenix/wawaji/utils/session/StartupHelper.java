/*
 * Resets home screen state, wipes stored user data, preferences and the cache directory, then
 * opens the login screen.
 */
package com.drabenix.wawaji.utils.session;

import android.content.Context;
import android.text.TextUtils;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.fragments.maincn.HomeFragment;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheDirUtils;

public class StartupHelper {
    public static void launch(Context context) {
        HomeFragment.needRefresh = true;
        HomeFragment.currentTab = 0;
        // Read before the clearing calls, so it reflects whether a token existed when launch
        // began.
        boolean isLoggedIn = isLoggedIn();

        UserUtils.clear();
        AppPrefs.clearAll2();
        CacheDirUtils.hasCacheDir();

        // A signed-in user is routed through ActivityNavigator; otherwise LoginActivity.start uses
        // the given Context.
        if (isLoggedIn) {
            ActivityNavigator.navigateTo(LoginActivity.class);
        } else {
            LoginActivity.start(context);
        }
    }

    public static boolean isLoggedIn() {
        // True when UserUtils holds a non-empty token.
        return !TextUtils.isEmpty(UserUtils.getToken());
    }
}
