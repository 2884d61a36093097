package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import com.drabenix.wawaji.StandInServer;

import android.os.Looper;

import gameserver.GameServer;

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
