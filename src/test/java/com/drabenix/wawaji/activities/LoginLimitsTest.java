/*
 * Checks two limits on phone login against a logged-out StartServerRule server, using the login
 * screen and phone dialog opened before each test. logIn fills the number and the fixed verify
 * code, taps login, and waits until one of three outcomes appears. After five accounts on one
 * device, a sixth gets the account_error toast and the fifth session stays. A user whose server
 * age is set to 16 gets the MostTimeDialogFragment notice and no main screen.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone logins on one device: a sixth account is refused; an under-18 user gets the play-time notice instead of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginLimitsTest {
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();
    private LoginActivity login;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh login screen and phone-login dialog, and both tests reuse these
        // same two objects for every logIn call.
        login = StartSupport.loginScreen(rule.server);
        dialog = StartSupport.phoneLoginDialog(login);
    }

    private void logIn(String mobile) throws InterruptedException {
        // The toast count is captured before the tap, so a refusal is detected as the count
        // rising, not as a toast already present.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) dialog.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.code)).setText(GameServer.VERIFY_CODE);
        StartSupport.tap(dialog.findViewById(R.id.login));
        // the answer has come back: the main screen, the notice or a refusal
        StartSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                || login.getSupportFragmentManager().findFragmentByTag("MostTimeDialogFragment") != null);
    }

    @Test
    public void sixthAccountOnThisDeviceIsRefused() throws Exception {
        // The numbers run from 13800138001 to 13800138005, five distinct accounts on the same
        // device.
        for (int i = 1; i <= 5; i++) {
            logIn("1380013800" + i);
            // getNextStartedActivity consumes the intent. Without that, peekNextStartedActivity in
            // the next logIn wait would be satisfied at once by this stale one.
            assertEquals(MainCNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        // The fifth account's token is kept to prove that the refused sixth login leaves the
        // current session unchanged.
        String fifth = UserUtils.getToken();

        logIn("13800138006");
        assertEquals(login.getString(R.string.account_error), StartSupport.latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(fifth, UserUtils.getToken());
    }

    @Test
    public void underEighteenGetsPlayTimeNotice() throws Exception {
        logIn("13800138001");
        // The first login's main-screen intent is consumed here, so the assertNull at the end
        // judges only the second login.
        shadowOf(login).getNextStartedActivity();
        // The age is changed on the server's user record between the two logins, so the same
        // number comes back as under 18.
        rule.server.userOf(UserUtils.getToken()).addProperty("age", 16);

        logIn("13800138001");
        MostTimeDialogFragment notice = (MostTimeDialogFragment) login.getSupportFragmentManager().findFragmentByTag("MostTimeDialogFragment");
        assertTrue(((TextView) notice.getDialog().findViewById(R.id.desc)).getText().toString().contains("未成年"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
