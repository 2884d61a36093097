package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PK list shows the server's PK rooms when it opens; a PK whose end has passed on the phone's clock does not reload it again and again. */
@RunWith(RobolectricTestRunner.class)
public class WsyPKListActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void loadsThePkRooms() throws Exception {
        WsyPKListActivity list = Robolectric.buildActivity(WsyPKListActivity.class, new Intent()).setup().get();
        RecyclerView rooms = list.getBinding().pkList;
        assertTrue(ArcadeServerRule.idleUntil(() -> rooms.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aPkAlreadyEndedOnThePhonesClockIsLoadedOnce() throws Exception {
        // a started PK whose end the phone's clock has already passed
        JsonObject pk = rule.server.findRoom("pk1");
        pk.addProperty("status", 2);
        pk.addProperty("pk_end", System.currentTimeMillis() - 60_000);
        JsonObject user = new JsonObject();
        user.addProperty("_id", "other");
        JsonObject seat = new JsonObject();
        seat.addProperty("room", "pk1");
        seat.addProperty("pos", 1);
        seat.add("user", user);
        pk.getAsJsonArray("player").add(seat);
        WsyPKListActivity list = Robolectric.buildActivity(WsyPKListActivity.class, new Intent()).setup().get();
        RecyclerView rooms = list.getBinding().pkList;
        assertTrue(ArcadeServerRule.idleUntil(() -> rooms.getAdapter().getItemCount() == 1));

        ArcadeServerRule.idleUntil(() -> feedCalls() > 1);
        assertEquals(1, feedCalls());
    }

    private long feedCalls() {
        return rule.server.calls().stream().filter("room/feed.pk"::equals).count();
    }
}
