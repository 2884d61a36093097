/*
 * Runs TuibiRoomActivity against ArcadeServerRule's server and polls its recorded websocket and
 * HTTP calls with idleUntil. The first test starts a game and feeds
 * RoomLiveTuibiFragment.onRoomRet hand-built room_ret messages directly, checking UserUtils coins
 * and the TickerView after each message. It then ends the game and follows the award dialog to the
 * leave call. The second test plays a press-box room, dropping coins twice until the quest
 * finishes and the lucky-result dialog shows its award.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.activities.StartSupport;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The coin pusher's room messages, as the room tells them to the player on the machine. */
@RunWith(RobolectricTestRunner.class)
public class RoomLiveTuibiFragmentTest {
    /**
     * Provides the server, the room beans and idleUntil, the helper that runs the looper until a
     * condition holds.
     */
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    /**
     * The room's messages count the coins won; an empty win, another player's win and a finished game don't.
     * The game's end shows the coins won in the award dialog, whose button leaves the machine.
     */
    @Test
    public void roomResultsCountTheCoinsWon() throws Exception {
        // The room bean for "tuibi1" comes from the rule, so it matches the room its server knows.
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi1"));
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup().get();
        // The room has joined once user_in was sent, and only then are the fragment and its start
        // button in place.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        room.getView().findViewById(R.id.start).performClick();
        // The game has started once coins fall to 90; the counting below starts from there.
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 90));
        AppPrefs.setMute(true); // the room's sounds load off the main thread
        String me = UserUtils.getId();
        TickerView coins = room.getView().findViewById(R.id.current_coins);

        // Trace: the user's own id, result 1 and win_coins 30 give 90 + 30 = 120, both in
        // UserUtils and in the ticker text.
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("win_coins", 30));
        assertEquals(120, UserUtils.getCoins());
        assertEquals("120", coins.getText());
        // A win of 0 and another user's win of 50 both leave 120.
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("win_coins", 0));
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", "someone").put("result", 1).put("win_coins", 50));
        assertEquals(120, UserUtils.getCoins());

        assertTrue(room.isOnMachine);
        // grab_finished 1 ends the game; the idleUntil with a condition that is never true just
        // runs the looper for as long as idleUntil allows, so the dialogs can appear.
        room.onRoomRet(new JSONObject().put("action", "room_ret").put("user_id", me).put("result", 1).put("grab_finished", 1));
        ArcadeServerRule.idleUntil(() -> false);
        // The timeout dialog is a GameTimeoutDialogFragment kept under the tag
        // "TuibiTimeoutDialogFragment", and the player is off the machine afterwards.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TuibiTimeoutDialogFragment") instanceof GameTimeoutDialogFragment);
        assertFalse(room.isOnMachine);
        TuibiAwardDialogFragment award = (TuibiAwardDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TuibiAwardDialogFragment");
        // "x 30" is the single counted win; the empty win and the other player's win added
        // nothing.
        assertEquals("x 30", ((TextView) award.getView().findViewById(R.id.tvAwardCoins)).getText().toString());
        View ok = award.getView().findViewById(R.id.ivDetermine);
        // The button is pressed with raw down and up events rather than performClick, so whatever
        // reacts to touches on it gets the whole gesture.
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Leaving the machine sends user_opt, closes the award dialog and clears awardCoins to 0.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_opt")));
        assertFalse(award.isAdded());
        assertEquals(0, room.awardCoins);
    }

    /** In a press-box room the coins put in fill the box; when full, the quest's award opens in the lucky-result dialog. */
    @Test
    public void pressBoxFillsAndOpensTheLuckyAward() throws Exception {
        // The "tuibi4" room is the press-box room.
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi4"));
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        AppPrefs.setMute(true);
        View room = activity.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        StartSupport.tap(room.findViewById(R.id.start));
        // Starting the press-box game reports feed.pusher to the quest before any drop.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("quest/feed.pusher")));
        StartSupport.tap(room.findViewById(R.id.layoutDropCoin));
        // After the first drop the ticker reads 80 and the box shows 66% full.
        assertTrue(ArcadeServerRule.idleUntil(() -> "80".equals(((TickerView) room.findViewById(R.id.current_coins)).getText())));
        assertEquals("66%", ((TextView) room.findViewById(R.id.tv_press_box_proress)).getText().toString());

        Thread.sleep(500); // the room takes one drop each 450 ms of the wall clock
        StartSupport.tap(room.findViewById(R.id.layoutDropCoin));
        // The second drop fills the box, and the room reports finish.pusher.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("quest/finish.pusher")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the box opens
        // The award opens in a dialog tagged "LuckyResultAutoReceiveDialog".
        DialogFragment lucky = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LuckyResultAutoReceiveDialog");
        assertEquals("50金币", ((TextView) lucky.getView().findViewById(R.id.tvAwardCoins)).getText().toString());
        // The ticker read 80 after the first drop; after the second drop and the 50-coin award the
        // balance is 120.
        assertEquals(120, UserUtils.getCoins());
        StartSupport.tap(lucky.getView().findViewById(R.id.confirm));
        // Confirm closes the dialog.
        assertFalse(lucky.isAdded());
    }

}
