package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabenix.wawaji.activities.PlaySelectActivity;
import com.drabenix.wawaji.mvp.view.dialog.MonsterRecordDialog;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A game room's record button opens its monster-record list, loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class MonsterRecordListTest {
    private GameServer server;
    private ActivityController<?> controller;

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
    public void recordButtonOpensTheMonsterRecordList() throws Exception {
        PlaySelectActivity select = Robolectric.buildActivity(PlaySelectActivity.class, new Intent().putExtra("room_id", "room4")).setup().get();
        select.getBinding().firstButton.performClick();
        ActivityController<GameRoomActivity> room = Robolectric.buildActivity(GameRoomActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        controller = room;
        assertTrue(RoomTestSupport.await(() -> server.calls().contains("websocket action 33")));
        room.get().getBinding().coinImage.performClick();

        assertTrue(RoomTestSupport.await(() -> room.get().getSupportFragmentManager().findFragmentByTag("RoomMonsterRecordDialog") instanceof MonsterRecordDialog
                && server.calls().contains("monster/feed.room.record")));
    }
}
