/*
 * Opens the nickname screen with each of two invalid names and presses back, expecting
 * RESULT_CANCELED each time and no `user/update` call.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A nickname that is empty or longer than 20 characters is not sent; the screen closes as failed. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void emptyAndOverLongNicknamesAreRefused() {
        // The two cases are a name of spaces only and one of 21 characters, one more than the 20
        // allowed.
        for (String name : new String[]{"  ", "一二三四五六七八九十一二三四五六七八九十一"}) {
            ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class,
                    new Intent().putExtra("name", name)).setup().get();
            // Back press is where the name is checked; an invalid one closes the screen as
            // cancelled instead of sending it.
            activity.onBackPressed();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        assertFalse(account.server.calls().contains("user/update"));
    }
}
