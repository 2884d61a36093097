package com.drabenix.wawaji.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;

/** The start tests' fresh install with the stand-in server, the phone user logged in through the login screen. */
public class StartServerRule extends ExternalResource {
    public GameServer server;

    @Override
    protected void before() throws Throwable {
        server = StartSupport.startServer();
        try {
            StartSupport.logInByPhone(server, "13800138000");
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
