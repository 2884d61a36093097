/*
 * Drives the age page: opens its date picker fragment, sets a date on the underlying
 * DatePickerDialog, and confirms it. It checks the text shown on the page, then leaves with back.
 * Once UserUtils holds a non-zero birthday, it compares the server's stored milliseconds with the
 * chosen date and with the local copy.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A birthday picked in the date picker is saved on the server when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAgeActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void pickedBirthdayIsSaved() throws Exception {
        UpdateAgeActivity activity = Robolectric.buildActivity(UpdateAgeActivity.class).setup().get();
        activity.getBinding().ageLayout.performClick();
        // Runs the posted transaction so DatePickerDialogFragment is added before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DatePickerDialogFragment")).getDialog();
        // Calendar months are zero-based, so MARCH is 2, while the page shows it as 3 in
        // 2000-3-15.
        picker.updateDate(2000, Calendar.MARCH, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-3-15", activity.getBinding().ageText.getText().toString());

        // The birthday is saved on leaving, not when the date is picked, so back triggers the
        // save.
        activity.onBackPressed();
        // A birthday of 0 means nothing has been saved locally yet.
        waitFor(() -> UserUtils.getBirthday() != 0);

        Calendar saved = Calendar.getInstance();
        // The server holds the birthday as epoch milliseconds, read back here in the default time
        // zone.
        saved.setTimeInMillis(account.server.userOf(UserUtils.getToken()).get("birthday").getAsLong());
        assertEquals(2000, saved.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, saved.get(Calendar.MONTH));
        assertEquals(15, saved.get(Calendar.DAY_OF_MONTH));
        // The local copy must equal the server's value to the millisecond.
        assertEquals(saved.getTimeInMillis(), UserUtils.getBirthday());
    }
}
