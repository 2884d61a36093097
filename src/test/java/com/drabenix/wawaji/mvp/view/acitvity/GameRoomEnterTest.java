package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenix.wawaji.utils.UserUtils;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Entering a game room from the play select screen loads the room, shows the user's coins and joins the room's websocket. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomEnterTest {
    private GameServer server;
    private ActivityController<GameRoomActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = RoomTestSupport.startAndLogin();
    }

    @After
    public void tearDown() throws Exception {
        RoomTestSupport.destroy(controller);
        RoomTestSupport.stop(server);
    }

    @Test
    public void entersRoomAndJoinsItsWebsocket() throws Exception {
        controller = RoomTestSupport.enterGameRoom();
        GameRoomActivity activity = controller.get();

        assertTrue(RoomTestSupport.await(() -> server.calls().contains("websocket action 33")));
        assertTrue(server.calls().contains("room/info"));
        assertEquals(String.valueOf(UserUtils.getCoins()), activity.getBinding().balanceTicker.getText());
    }
}
