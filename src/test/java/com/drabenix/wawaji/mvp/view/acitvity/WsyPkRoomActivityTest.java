package com.drabenix.wawaji.mvp.view.acitvity;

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

/** A PK room loads its room and rule and joins the room. */
@RunWith(RobolectricTestRunner.class)
public class WsyPkRoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void joinsThePkRoom() throws Exception {
        Activity pk = Robolectric.buildActivity(WsyPkRoomActivity.class, new Intent().putExtra("room_id", "pk1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        assertTrue(rule.server.calls().contains("room/info"));
        assertFalse(pk.isFinishing());
    }
}
