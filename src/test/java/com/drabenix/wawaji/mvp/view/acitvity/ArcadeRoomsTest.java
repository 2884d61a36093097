package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drabenix.wawaji.activities.ArcadeServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The arcade-type rooms: each opens from the room its list hands on and loads or joins it. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoomsTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void arcadeRoomListShowsTheGamesRooms() throws Exception {
        Intent intent = new Intent().putExtra("GAME", "{\"_id\":\"game1\",\"code\":\"arc1\",\"name\":\"街机\",\"price\":10,\"minute\":5}");
        ArcadeRoomListActivity activity = Robolectric.buildActivity(ArcadeRoomListActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getAdapter().getData().size() == 2));
        assertEquals("arcade1", activity.getAdapter().getData().get(0).get_id());
    }

    @Test
    public void dbRoomJoins() throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi3")).putExtra("from", 0);
        Activity activity = Robolectric.buildActivity(DBRoomActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fruitsToSkyAndShootingRopeJoin() throws Exception {
        Activity fruits = Robolectric.buildActivity(FruitsToSkyRoomActivity.class, new Intent().putExtra("ROOM_ID", "fruits1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        Activity shooting = Robolectric.buildActivity(ShootingRopeRoomActivity.class, new Intent().putExtra("ROOM_ID", "shooting1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().stream().anyMatch(c -> c.startsWith("websocket /room/shooting1"))));
        assertFalse(shooting.isFinishing());
    }
}
