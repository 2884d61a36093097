/*
 * Launches a logged-out app through WelcomeActivity to LoginActivity, which shows
 * PrivacyConfirmDialog, and checks both answers. Refusing opens a blocked main screen that fetches
 * and stores a splash image, and the next launch shows that splash, whose tap opens a room.
 * Agreeing stores the acceptance and lets mobile login go on. refuse is shared by two tests, and
 * started collects started screens until the wanted one appears.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.LoginDialogFragment;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * First launch: the launcher opens the login screen, which shows the privacy terms. Refusing opens
 * the main screen in the blocked mode, which fetches the server's splash for the next launch;
 * agreeing stores the acceptance and leads on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTermsTest {
    @Rule public final StartServerRule rule = StartServerRule.loggedOut();

    /**
     * The started Intent is read without waiting, so the logged-out welcome screen must start
     * login during setup itself.
     */
    private LoginActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static ViewGroup terms(LoginActivity login) {
        // The dialog is found by its tag; child 1 of its root view agrees and child 2 refuses.
        PrivacyConfirmDialog dialog = (PrivacyConfirmDialog) login.getSupportFragmentManager().findFragmentByTag("PrivacyConfirmDialog");
        return (ViewGroup) dialog.getView();
    }

    /** Refuses the terms; the guest main screen reads the emptied preset, stores the server's and fetches its splash. */
    private void refuse() {
        LoginActivity login = launch();
        StartSupport.tap(terms(login).getChildAt(2));

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainCNActivity.class.getName(), main.getComponent().getClassName());
        // Refusing sets the application's blocked flag and stores no acceptance.
        assertTrue(WaApplication.getInstance().securityBlocked);
        assertFalse(AppPrefs.isAcceptPrivacy());
        // Building the main screen starts the splash fetch; the wait ends once a splash path has
        // been stored.
        Robolectric.buildActivity(MainCNActivity.class, main).setup();
        StartSupport.await(() -> !AppPrefs.getSplashImgPath().isEmpty());
    }

    @Test
    public void refusingOpensBlockedMainScreen() throws Exception {
        refuse();
        // The image request was made, and the stored path points to a file that exists.
        assertTrue(rule.server.calls().contains("img/"));
        assertTrue(new File(AppPrefs.getSplashImgPath()).exists());
    }

    @Test
    public void nextLaunchShowsTheSplashWhoseTapOpensItsRoom() throws Exception {
        refuse();
        // The second launch finds the stored splash, so the welcome screen starts SplashActivity.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = started(welcome, SplashActivity.class);
        assertNotNull(next);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        StartSupport.tap(splash.findViewById(R.id.root_layout));
        Intent room = started(splash, RoomActivity.class);
        assertNotNull(room);
        // The splash tap opens RoomActivity for room1.
        assertEquals("room1", ((RoomBean) room.getSerializableExtra("roomBean")).get_id());
    }

    /** The screen that the activity starts, waited for; the blocked main screen's refused calls may open the login screen meanwhile. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        // Each getNextStartedActivity call removes its Intent, so every Intent is kept in this
        // list across polls; screens started before the wanted one are not lost.
        List<Intent> started = new ArrayList<>();
        Predicate<Intent> isScreen = intent -> screen.getName().equals(intent.getComponent().getClassName());
        StartSupport.await(() -> {
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(intent);
            }
            return started.stream().anyMatch(isScreen);
        });
        // The first matching Intent, or null when none was started.
        return started.stream().filter(isScreen).findFirst().orElse(null);
    }

    @Test
    public void agreeingLeadsOnToLogin() throws Exception {
        LoginActivity login = launch();
        StartSupport.tap(terms(login).getChildAt(1));
        // The wait for version/info shows agreeing let the login screen go on to its next request.
        StartSupport.await(() -> rule.server.calls().contains("version/info"));
        assertTrue(AppPrefs.isAcceptPrivacy());

        // The agreement box is ticked before mobile_login; the LoginDialog is expected only after
        // both taps.
        StartSupport.tap(login.findViewById(R.id.cbAgreement));
        StartSupport.tap(login.findViewById(R.id.mobile_login));
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("LoginDialog") instanceof LoginDialogFragment);
    }
}
