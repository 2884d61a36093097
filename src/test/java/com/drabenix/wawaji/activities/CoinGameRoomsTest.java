package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Gem boom, gold-coin legend and magic ball, opened as the room list opens them (by type and
 * subtype): each loads its room, connects to the room and tells it the player came in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinGameRoomsTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    private void entersRoom(Class<? extends Activity> screen, String roomId) throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId)).putExtra("from", 0);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        assertTrue(rule.server.calls().stream().anyMatch(c -> c.startsWith("websocket /room/" + roomId)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gemBoomEnters() throws Exception {
        entersRoom(GemBoomActivity.class, "gem1");
    }

    @Test
    public void goldCoinLegendEnters() throws Exception {
        entersRoom(GoldCoinLegendActivity.class, "gold1");
    }

    @Test
    public void magicBallEnters() throws Exception {
        entersRoom(MagicBallActivity.class, "magic1");
    }
}
