package com.drabenix.wawaji.mvp.view.acitvity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import gameserver.GameServer;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

/** The room tests' stand-in server with a logged-in user; after the test it ends the room screen left open, then stops the server. */
public class RoomServerRule<A extends Activity> extends ExternalResource {
    public GameServer server;
    /** The room screen the test opened, ended after the test. */
    public ActivityController<A> controller;

    @Override
    protected void before() throws Throwable {
        server = RoomTestSupport.startAndLogin();
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        RoomTestSupport.destroy(controller);
        try {
            RoomTestSupport.stop(server);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
