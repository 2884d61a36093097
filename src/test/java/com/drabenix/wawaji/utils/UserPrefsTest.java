/*
 * Logs a user in through UserUtils and clears it again, then checks that AppPrefs.clearAll2 resets
 * a setting but keeps the first-launch time.
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabenix.wawaji.network.data.UserBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token and preference keeping of UserUtils and AppPrefs. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void loginKeepsTheTokenUntilCleared() {
        // The user is built by Gson from the JSON field names, so _id, uid and coins must match
        // UserBean's mapping.
        UserBean user = new Gson().fromJson("{\"_id\":\"u1\",\"uid\":7,\"nickname\":\"小明\",\"coins\":30}", UserBean.class);

        assertTrue(UserUtils.loginUser("tok", user));
        assertEquals("tok", UserUtils.getToken());
        assertTrue(UserUtils.isLoggedIn());
        // isCurrentUser matches the _id value u1.
        assertTrue(UserUtils.isCurrentUser("u1"));
        assertEquals(30, UserUtils.getCoins());

        // After clear, isLoggedIn is false and the token reads back as null.
        UserUtils.clear();
        assertFalse(UserUtils.isLoggedIn());
        assertNull(UserUtils.getToken());
    }

    @Test
    public void clearAllDropsSettingsButKeepsTheGlobalStore() {
        AppPrefs.setMute(true);
        // 42 is an arbitrary marker for the value that must survive clearAll2.
        AppPrefs.setFirstLaunchTime(42L);

        // Mute falls back to false while the first-launch time keeps 42, so clearAll2 leaves the
        // store holding that value alone.
        AppPrefs.clearAll2();

        assertFalse(AppPrefs.isMute());
        assertEquals(42L, AppPrefs.getFirstLaunchTime());
    }
}
