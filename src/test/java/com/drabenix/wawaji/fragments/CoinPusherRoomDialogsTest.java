/*
 * Each test enters TuibiRoomActivity for a room taken from ArcadeServerRule, and waits until the
 * server logs the socket join. It then finds the live fragment by id and the dialogs by tag.
 * tuibi3 is the machine whose online award is tested; tuibi1 is used for the sound notice. The
 * jackpot test skips the socket and hands events straight to the fragment's onRoomOpt, so it
 * controls whose jackpot arrives.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.activities.StartSupport;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs the coin-pusher room opens: the online award of a machine linked online, and the sound notice. */
@RunWith(RobolectricTestRunner.class)
public class CoinPusherRoomDialogsTest {
    /**
     * A fresh arcade server for each test; its call log gives the join signal that enter() waits
     * on.
     */
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    /**
     * Passes the room bean with "from" set to 0. enter() returns only after "websocket user_in" is
     * logged, so taps land on a room that has joined. If the join never comes, assertTrue fails
     * the test.
     */
    private TuibiRoomActivity enter(String roomId) throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId)).putExtra("from", 0);
        TuibiRoomActivity activity = Robolectric.buildActivity(TuibiRoomActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        return activity;
    }

    @Test
    public void onlineAwardOpensFromTheOnlineMachineAndCloses() throws Exception {
        FragmentManager fm = enter("tuibi3").getSupportFragmentManager();
        // R.id.frame holds the room's live fragment.
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) fm.findFragmentById(R.id.frame);
        StartSupport.tap(room.getView().findViewById(R.id.layout_online_award));
        DialogFragment award = (DialogFragment) fm.findFragmentByTag("OnlineAwardDialog");
        assertTrue(award.getDialog().isShowing());

        StartSupport.tap(award.getView().findViewById(R.id.iv_close));
        // The close button removes the dialog fragment, not just its window.
        assertFalse(award.isAdded());
    }

    /** The award opens by itself when the player wins a jackpot on this online machine, not on another player's. */
    @Test
    public void myJackpotOnTheOnlineMachineOpensTheAward() throws Exception {
        FragmentManager fm = enter("tuibi3").getSupportFragmentManager();
        RoomLiveTuibiFragment room = (RoomLiveTuibiFragment) fm.findFragmentById(R.id.frame);
        room.onRoomOpt(jackpot("someone"));
        // The condition never holds, so idleUntil runs to its own limit as a plain wait. That
        // gives a wrongly opened dialog time to appear before the null check; the result is
        // ignored.
        ArcadeServerRule.idleUntil(() -> false);
        assertNull(fm.findFragmentByTag("OnlineAwardDialog"));

        // The same event carrying the player's own id must open the award, with its jackpot label
        // visible.
        room.onRoomOpt(jackpot(UserUtils.getId()));
        assertTrue(ArcadeServerRule.idleUntil(() -> fm.findFragmentByTag("OnlineAwardDialog") != null));
        assertEquals(View.VISIBLE, fm.findFragmentByTag("OnlineAwardDialog").getView().findViewById(R.id.online_jp_label1).getVisibility());
    }

    /**
     * Builds a "jp_notify" event for room tuibi3 in which only user_id varies between calls.
     */
    private static JSONObject jackpot(String userId) throws Exception {
        return new JSONObject().put("event", "jp_notify").put("room_id", "tuibi3").put("user_id", userId)
                .put("user_name", "玩家").put("jp_type", 1).put("union_name", "联机").put("doll_name", "tuibi3");
    }

    @Test
    public void soundNoticeOfAMutedPlayerTurnsTheSoundOn() throws Exception {
        // Mute is set before entering because the notice is shown as the room opens.
        AppPrefs.setMute(true);
        TuibiRoomActivity activity = enter("tuibi1");
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment");
        assertEquals(activity.getString(R.string.turn_on_sound), ((TextView) notice.getView().findViewById(R.id.title)).getText().toString());

        // The notice's "update" button turns sound on, shows the success toast and dismisses the
        // notice.
        StartSupport.tap(notice.getView().findViewById(R.id.update));
        assertFalse(AppPrefs.isMute());
        assertEquals(activity.getString(R.string.success_open_sound), StartSupport.latestToast());
        assertFalse(notice.isAdded());
    }
}
