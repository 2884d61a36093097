package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.LoginDialogFragment;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * First launch: the launcher opens the login screen, which shows the privacy terms. Refusing opens
 * the main screen in the blocked mode; agreeing stores the acceptance and leads on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTermsTest {
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();

    private LoginActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static ViewGroup terms(LoginActivity login) {
        PrivacyConfirmDialog dialog = (PrivacyConfirmDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyConfirmDialog");
        return (ViewGroup) dialog.getView();
    }

    @Test
    public void refusingOpensBlockedMainScreen() throws Exception {
        LoginActivity login = launch();
        StartSupport.tap(terms(login).getChildAt(2));

        assertEquals(MainCNActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WaApplication.getInstance().securityBlocked);
        assertFalse(AppPrefs.isAcceptPrivacy());
    }

    @Test
    public void agreeingLeadsOnToLogin() throws Exception {
        LoginActivity login = launch();
        StartSupport.tap(terms(login).getChildAt(1));
        StartSupport.await(() -> rule.server.calls().contains("version/info"));
        assertTrue(AppPrefs.isAcceptPrivacy());

        StartSupport.tap(login.findViewById(R.id.cbAgreement));
        StartSupport.tap(login.findViewById(R.id.mobile_login));
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("LoginDialog") instanceof LoginDialogFragment);
    }
}
