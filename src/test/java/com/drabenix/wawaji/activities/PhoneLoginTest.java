/*
 * Opens the logged-out login screen and its phone login dialog. It checks that a code request
 * followed by a code login ends on MainCNActivity with the server's user saved locally, and that a
 * malformed number or code is refused with a toast before any request is made.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone login: a code is asked for the number, entered, and the main screen opens with the stand-in's user. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * loggedOut starts without a saved token, so the login screen is shown.
     */
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();
    private LoginActivity login;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        login = StartSupport.loginScreen(rule.server);
        dialog = StartSupport.phoneLoginDialog(login);
    }

    /**
     * Both fields are set on each call, so a value from an earlier step never carries over.
     */
    private void enter(String mobile, String code) {
        ((EditText) dialog.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.code)).setText(code);
    }

    @Test
    public void codeLogsInAndOpensMainScreen() throws Exception {
        // No code is needed to ask for one, so the code field stays empty.
        enter("13800138000", "");
        StartSupport.tap(dialog.findViewById(R.id.get_code));
        // The test waits for get_code to become disabled before checking that the send request
        // reached the server.
        StartSupport.await(() -> !dialog.findViewById(R.id.get_code).isEnabled());
        assertTrue(rule.server.calls().contains("vericode/send"));

        // GameServer.VERIFY_CODE is the code the server accepts.
        enter("13800138000", GameServer.VERIFY_CODE);
        StartSupport.tap(dialog.findViewById(R.id.login));
        StartSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainCNActivity.class.getName(), main.getComponent().getClassName());
        // The server keeps the number on the user that owns the newly saved token.
        assertEquals("13800138000", rule.server.userOf(UserUtils.getToken()).get("mobile").getAsString());
        // The nickname saved locally must equal the server's nickname for that user.
        assertEquals(rule.server.userOf(UserUtils.getToken()).get("nickname").getAsString(), UserUtils.getNickname());
    }

    @Test
    public void emptyOrWrongLengthNumberOrCodeIsRefused() throws Exception {
        // Cases in turn: an empty number, a ten-digit number, a ten-digit number with the right
        // code, and an eleven-digit number with a five-digit code.
        enter("", "");
        StartSupport.tap(dialog.findViewById(R.id.get_code));
        assertEquals(login.getString(R.string.phone_error), StartSupport.latestToast());
        enter("1380013800", "");
        StartSupport.tap(dialog.findViewById(R.id.get_code));
        assertEquals(login.getString(R.string.phone_error), StartSupport.latestToast());

        enter("1380013800", GameServer.VERIFY_CODE);
        StartSupport.tap(dialog.findViewById(R.id.login));
        assertEquals(login.getString(R.string.please_check_phone), StartSupport.latestToast());
        enter("13800138000", "12345");
        StartSupport.tap(dialog.findViewById(R.id.login));
        assertEquals(login.getString(R.string.please_check_phone), StartSupport.latestToast());

        // None of the refused inputs may reach the server or save a token.
        assertFalse(rule.server.calls().contains("vericode/send"));
        assertFalse(rule.server.calls().contains("user/loginByVericode"));
        assertNull(UserUtils.getToken());
    }
}
