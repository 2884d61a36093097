package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;

/** The start tests' fresh install with the stand-in server, the phone user logged in through the login screen (or not, {@link #loggedOut()}). */
public class StartServerRule extends ExternalResource {
    public GameServer server;
    private boolean logIn = true;

    /** The fresh install with nobody logged in yet. */
    public static StartServerRule loggedOut() {
        StartServerRule rule = new StartServerRule();
        rule.logIn = false;
        return rule;
    }

    @Override
    protected void before() throws Throwable {
        server = StartSupport.startServer();
        try {
            if (logIn) {
                StartSupport.logInByPhone(server, "13800138000");
            }
        } catch (Throwable e) {
            after();
            throw e;
        }
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            StartSupport.stopServer(server);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
