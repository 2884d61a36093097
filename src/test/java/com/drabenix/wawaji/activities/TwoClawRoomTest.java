package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A two-claw room (subtype 1) opens the two-claw screen, which joins the room's websocket; its
 * empty seat starts a game that costs the room's price, and its jackpot icon opens the room's
 * jackpot record.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoClawRoomTest {
    private GameServer server;
    private ActivityController<RoomActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = RoomTestSupport.startAndLogin();
    }

    @After
    public void tearDown() throws Exception {
        RoomTestSupport.destroy(controller);
        RoomTestSupport.stop(server);
    }

    private RoomLiveTwoClawFragment enter() throws Exception {
        RoomInfoResp info = ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), "room5", 1).blockingFirst();
        controller = Robolectric.buildActivity(RoomActivity.class, new Intent().putExtra("roomBean", info.getRoom()).putExtra("from", 1)).setup();
        assertTrue(RoomTestSupport.await(() -> controller.get().currentFragment instanceof RoomLiveTwoClawFragment
                && server.calls().contains("websocket action 33")));
        return (RoomLiveTwoClawFragment) controller.get().currentFragment;
    }

    @Test
    public void emptySeatStartsAGameThatCostsThePrice() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        room.getBinding().playerWait.performClick();

        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - GameServer.ROOM_PRICE));
        assertTrue(server.calls().contains("websocket action 35"));
    }

    @Test
    public void jackpotIconOpensTheRoomsJackpotRecord() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        room.getView().findViewById(R.id.online_jp_icon).performClick();

        Intent record = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("room5", record.getStringExtra("room_id"));
        ActivityController<RoomJpRecordActivity> jackpots = Robolectric.buildActivity(RoomJpRecordActivity.class, record).setup();
        assertTrue(RoomTestSupport.await(() -> server.calls().contains("jp/feed")));
        RoomTestSupport.destroy(jackpots);
    }
}
