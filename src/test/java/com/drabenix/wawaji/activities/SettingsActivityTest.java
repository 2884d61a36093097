/*
 * Checks that the settings screen stores the music and vibrate switch states so a newly built
 * screen reads them back, and that its logout button deletes files in the cache directory, ends
 * the login and launches the login screen.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Settings: the sound and music switches are kept across restarts; log out clears the cache and goes to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void soundAndMusicSwitchesAreKeptAcrossRestarts() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((SwitchCompat) first.get().findViewById(R.id.switchMusic)).setChecked(false);
        ((SwitchCompat) first.get().findViewById(R.id.switch_vibrate)).setChecked(false);
        // The first screen is fully torn down before the second is built, so the second can only
        // get the unchecked states from what the first stored.
        first.pause().stop().destroy();

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchMusic)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_vibrate)).isChecked());
    }

    @Test
    public void logoutClearsCacheAndGoesToLogin() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cache file gives logout something to delete. createNewFile returns false if the file
        // already exists, so the assert also proves it was made by this test.
        File cached = new File(activity.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());

        activity.findViewById(R.id.logout).performClick();

        assertFalse(cached.exists());
        assertFalse(UserUtils.isLoggedIn());
        // nextStarted from the AccountServer rule gives the class name of the activity the click
        // launched.
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
