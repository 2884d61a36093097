package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ClickUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The start tests' shared steps: the game-server stand-in, waiting on its answers, the app's toast text. */
public final class StartSupport {
    private StartSupport() {
    }

    /** A fresh install: the app's stores reopened on this test's files, the stand-in started. */
    public static GameServer startServer() throws Exception {
        // A new process: no fast-click time left in ClickUtils by an earlier test (the clock
        // restarts each test), and ButterKnife's click debounce enabled again (the task that
        // re-enables it may have been dropped with an earlier test's looper).
        Field lastClick = ClickUtils.class.getDeclaredField("lastGlobalClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        StandInServer.openClickGuard();
        UserUtils.initStorage();
        AppPrefs.initStore();
        GameServer server = new GameServer();
        server.start();
        ApiClient2.refreshService();
        return server;
    }

    /** Stops the stand-in and closes the screens a test left open (the app keeps them in a static stack). */
    public static void stopServer(GameServer server) throws Exception {
        ActivityNavigator.exitAll();
        StandInServer.stop(server);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    public static void await(BooleanSupplier condition) {
        StandInServer.await(condition);
    }

    /** From the launcher to the login screen, terms agreed and their box ticked, as a first launch goes. */
    public static LoginActivity loginScreen(GameServer server) throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ViewGroup terms = (ViewGroup) login.getSupportFragmentManager().findFragmentByTag("PrivacyConfirmDialog").getView();
        tap(terms.getChildAt(1));
        await(() -> server.calls().contains("version/info"));
        tap(login.findViewById(R.id.cbAgreement));
        return login;
    }

    /** A phone login through the login screen, as in PhoneLoginTest; the app keeps the token it got. */
    public static void logInByPhone(GameServer server, String mobile) throws InterruptedException {
        Dialog dialog = phoneLoginDialog(loginScreen(server));
        ((EditText) dialog.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.code)).setText(GameServer.VERIFY_CODE);
        tap(dialog.findViewById(R.id.login));
        await(() -> UserUtils.getToken() != null);
        ActivityNavigator.exitAll();
    }

    /** Taps the login screen's phone login and returns the dialog it opens. */
    public static Dialog phoneLoginDialog(LoginActivity login) {
        tap(login.findViewById(R.id.mobile_login));
        return ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginDialog")).getDialog();
    }

    /** A user's tap once the screen has drawn (data binding sets its click handlers on a frame) and past the app's fast-click guards; then what it posts runs. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestToast() {
        return StandInServer.latestToast();
    }
}
