/*
 * Opens GameRoomActivity against the server held by RoomServerRule, either through
 * RoomTestSupport.enterGameRoom or through GameRoomActivity.start. It polls with
 * RoomTestSupport.await for the websocket join and for views that appear only after loading. Each
 * test stores its activity controller on the rule.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a game room from the play select screen loads the room, shows the user's coins and the
 * seats' start buttons with their pictures, and joins the room's websocket; the room shows its
 * network's signal beside the network's word.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomEnterTest {
    @Rule public final RoomServerRule<GameRoomActivity> rule = new RoomServerRule<>();

    @Test
    public void entersRoomAndJoinsItsWebsocket() throws Exception {
        rule.controller = RoomTestSupport.enterGameRoom();
        GameRoomActivity activity = rule.controller.get();

        // room/info is only checked after websocket action 33 has been seen, so it is asserted
        // without waiting.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket action 33")));
        assertTrue(rule.server.calls().contains("room/info"));
        // The balance ticker shows the locally stored coin count as plain digits.
        assertEquals(String.valueOf(UserUtils.getCoins()), activity.getBinding().balanceTicker.getText());
        // The seat's start view is added only after loading, so it is waited for before its
        // start_btn's picture is checked.
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.dynamic_start_08) != null));
        assertNotNull(((ImageView) activity.findViewById(R.id.dynamic_start_08).findViewById(R.id.start_btn)).getDrawable());
    }

    @Test
    public void theRoomShowsItsNetworkSignal() throws Exception {
        rule.controller = RoomTestSupport.enterGameRoom();
        GameRoomActivity activity = rule.controller.get();
        ImageView signal = activity.findViewById(R.id.signal);

        // The signal picture is set later, so it is waited for. Constant states are compared
        // because two loads of one drawable resource give different Drawable objects that share
        // their constant state.
        assertTrue(RoomTestSupport.await(() -> signal.getDrawable() != null));
        assertEquals(activity.getDrawable(R.drawable.icon_wifi_fullscreen_01).getConstantState(), signal.getDrawable().getConstantState());
        assertEquals(activity.getString(R.string.network_fine), activity.getBinding().titleText.getText().toString());
    }

    @Test
    public void startOpensTheRoomItIsGiven() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only launches an intent from home, and Robolectric does not run it, so the test
        // takes the intent from the shadow and builds the room from it.
        GameRoomActivity.start(home, "room4");
        rule.controller = Robolectric.buildActivity(GameRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        GameRoomActivity activity = rule.controller.get();

        assertFalse(activity.isFinishing());
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket action 33")));
    }
}
