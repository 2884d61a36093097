package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import com.drabenix.wawaji.StandInServer;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.utils.DataUtil;

import android.os.Looper;

import gameserver.GameServer;
import okhttp3.RequestBody;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** The account tests' server: the stand-in started, the app pointed at it and a user logged in. */
public class AccountServer extends ExternalResource {
    public final GameServer server = new GameServer();

    @Override
    protected void before() throws Throwable {
        StandInServer.startAndLogin(server);
    }

    @Override
    protected void after() {
        // the test's screens end with it; later tests start from their own application
        com.drabenix.wawaji.utils.ActivityNavigator.getActivityStack().clear();
        StandInServer.stop(server);
    }

    /** A friend signs up on another phone; returns the invite code the server gave them. */
    public static String friendsInviteCode() {
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"}, new Object[]{"13900139000", GameServer.VERIFY_CODE}).toString();
        return ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst().getUser().getInviteCode();
    }

    /** Runs the main looper until the condition holds (or about ten seconds pass). */
    public static void waitFor(BooleanSupplier condition) {
        StandInServer.await(condition);
    }

    /** Lets the calls under way come back (about half a second). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static String latestToast() {
        return StandInServer.latestToast();
    }
}
