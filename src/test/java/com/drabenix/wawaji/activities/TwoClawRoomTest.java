/*
 * Exercises the two-claw room screen through a RoomServerRule, which holds the activity controller
 * and a test server whose recorded calls are checked as strings such as "websocket action 35".
 * Most tests begin with enter, which opens room5 and waits until the room's answer to the join
 * enables the game button. They then click or touch views of the RoomLiveTwoClawFragment. play
 * starts a game, holds the move button for a given time and grabs. It returns the tag of the
 * result dialog that appears, so catches and misses are told apart by tag. Coin checks assume a
 * starting balance of 100 and subtract GameServer.ROOM_PRICE per game.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;
import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomServerRule;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * A two-claw room (subtype 1) opens the two-claw screen, which joins the room's websocket; its
 * empty seat starts a game that costs the room's price; the claw moved with the move button held
 * as far as the doll and grabbed catches it and the succeed dialog shows, a claw not moved misses
 * and the failed dialog shows; the game's time counts down from the server's seconds and locks the
 * move when it ends; without the coins the seat opens the balance dialog; its jackpot icon opens the room's jackpot record.
 * A player's second game in a row without a catch is the guaranteed catch, with its own dialog; a
 * miss that leaves too few coins for another go offers to keep the seat for a top-up.
 * The start button and the missed dialog's play-again start a game; back leaves the room; the
 * room's buttons open its details, the how-to and the problem report, switch the camera (told to
 * the server) and use an aim.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoClawRoomTest {
    /**
     * JUnit needs a rule field to be public; its controller is assigned by enter, so the result
     * helper and the started-activity checks work only after enter has run.
     */
    @Rule public final RoomServerRule<RoomActivity> rule = new RoomServerRule<>();

    /**
     * Returns the live two-claw fragment only after the room has answered the join, so callers can
     * click its game controls at once.
     */
    private RoomLiveTwoClawFragment enter() throws Exception {
        // Stores the controller on the rule so that result, the back test and the started-activity
        // checks reach the same activity.
        rule.controller = RoomTestSupport.enterClawRoom("room5");
        // the room's answer to the join enables the start
        assertTrue(RoomTestSupport.await(() -> rule.controller.get().currentFragment instanceof RoomLiveTwoClawFragment
                && ((RoomLiveTwoClawFragment) rule.controller.get().currentFragment).getBinding().layoutGame.isEnabled()));
        // The join request is checked by its recorded form; the wait above proves the answer
        // arrived, and this proves the request was sent.
        assertTrue(rule.server.calls().contains("websocket action 33"));
        // The fragment is read again after the wait, because before the join is answered
        // currentFragment need not be the two-claw fragment.
        return (RoomLiveTwoClawFragment) rule.controller.get().currentFragment;
    }

    @Test
    public void emptySeatStartsAGameThatCostsThePrice() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        // performClick calls the seat's click listener directly on the test thread.
        room.getBinding().playerWait.performClick();

        // Polled because the start is answered asynchronously; the balance must end exactly one
        // price below the starting 100.
        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - GameServer.ROOM_PRICE));
        // Action 35 is the start request; tooFewCoinsOpensTheBalanceDialog asserts that it is
        // absent.
        assertTrue(rule.server.calls().contains("websocket action 35"));
    }

    @Test
    public void startButtonStartsAGameThatCostsThePrice() throws Exception {
        // Same outcome as the seat, reached through layoutGame, the button that enter waited on to
        // be enabled.
        RoomTestSupport.click(enter().getBinding().layoutGame);

        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - GameServer.ROOM_PRICE));
        assertTrue(rule.server.calls().contains("websocket action 35"));
    }

    @Test
    public void missedDialogsPlayAgainStartsAnotherGame() throws Exception {
        // A hold of 0 ms leaves the claw where it starts, so the grab misses.
        assertEquals("FailedResult", play(0));
        // confirm on the failed dialog is the play-again, so a second price is charged.
        RoomTestSupport.click(result("FailedResult").getView().findViewById(R.id.confirm));

        // Two games in all: 100 minus twice the price.
        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - 2 * GameServer.ROOM_PRICE));
    }

    @Test
    public void backLeavesTheRoom() throws Exception {
        RoomTestSupport.click(enter().getView().findViewById(R.id.button_back));

        // isFinishing is true once the activity has called finish, which the back button must
        // trigger.
        assertTrue(rule.controller.get().isFinishing());
    }

    @Test
    public void detailsOpenTheRoomsDescription() throws Exception {
        RoomTestSupport.click(enter().getView().findViewById(R.id.layout_detail));

        // Robolectric records started intents, and getNextStartedActivity pops the oldest one,
        // which must be the room description.
        assertEquals(RoomDescActivity.class.getName(), shadowOf(rule.controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void howToButtonShowsTheHowTo() throws Exception {
        RoomTestSupport.click(enter().getView().findViewById(R.id.twoclaw_desc));

        // The how-to dialog is looked up by tag and waited for, because showing a dialog fragment
        // is posted rather than done at once.
        assertTrue(RoomTestSupport.await(() -> result("TwoClawDescDialogFragment") != null));
    }

    @Test
    public void problemReportReachesTheServer() throws Exception {
        RoomTestSupport.click(enter().getView().findViewById(R.id.btn_room_feedback));
        // Runs the posted fragment transaction so the report dialog exists before result looks it
        // up; otherwise result returns null and getView throws.
        shadowOf(Looper.getMainLooper()).idle();
        View report = result("RoomFeedbackLandDialogFragment").getView();
        // Picks the second reason before confirming.
        RoomTestSupport.click(report.findViewById(R.id.layout_reason_two));
        RoomTestSupport.click(report.findViewById(R.id.confirm));

        // room/report is the recorded path of the report request.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("room/report")));
    }

    @Test
    public void cameraButtonTellsTheServer() throws Exception {
        RoomTestSupport.click(enter().getView().findViewById(R.id.switchCamera));

        // Action 36 is the camera switch sent over the websocket.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket action 36")));
    }

    @Test
    public void aimingButtonUsesAnAim() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        RoomTestSupport.click(room.getView().findViewById(R.id.switch_aiming));

        // After one use of an aim, the counter reads 8.
        assertEquals("8", room.getBinding().tvCount.getText().toString());
    }

    @Test
    public void tooFewCoinsOpensTheBalanceDialog() throws Exception {
        // The server's user record and the local balance are both set one coin short of the price,
        // so the two agree.
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", GameServer.ROOM_PRICE - 1);
        UserUtils.setCoins(GameServer.ROOM_PRICE - 1);
        enter().getBinding().playerWait.performClick();

        // getLatestDialog is null until some dialog has been created, so it is null-checked before
        // isShowing.
        assertTrue(RoomTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(rule.controller.get().getString(R.string.balance_not_enough),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No start request may reach the server when the balance falls short.
        assertFalse(rule.server.calls().contains("websocket action 35"));
    }

    /**
     * Builds a single-pointer MotionEvent at 0,0, with equal down and event times, and dispatches
     * it through the view's normal touch path so its touch listener runs as it would on a device.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    /** Starts a game, holds the move button for holdMillis and grabs; returns the result dialog's tag. */
    private String play(RoomLiveTwoClawFragment room, long holdMillis) throws Exception {
        // Starts the game from the empty seat, as in emptySeatStartsAGameThatCostsThePrice.
        room.getBinding().playerWait.performClick();
        // The move button being enabled marks that the game has begun.
        assertTrue(RoomTestSupport.await(() -> room.getBinding().btnSwitch.isEnabled()));
        touch(room.getBinding().btnSwitch, MotionEvent.ACTION_DOWN);
        // The hold is measured in real time with Thread.sleep, not in looper time: 1000 ms reaches
        // the doll, 0 ms does not.
        Thread.sleep(holdMillis);
        touch(room.getBinding().btnSwitch, MotionEvent.ACTION_UP);
        // Advances the main looper by one second so work posted after the release runs and the
        // catch button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(room.getBinding().btnCatch.isEnabled());
        touch(room.getBinding().btnCatch, MotionEvent.ACTION_DOWN);
        touch(room.getBinding().btnCatch, MotionEvent.ACTION_UP);
        // The four endings of a grab: a catch, a guaranteed catch, a miss, and a miss with too few
        // coins for another go.
        String[] tags = {"SucceedResult", "SucceedResultBaozhua", "FailedResult", "FailedResultPay"};
        assertTrue(RoomTestSupport.await(() -> Arrays.stream(tags).anyMatch(tag -> result(tag) != null)));
        // Once the result is in, the catch button is disabled, so a game allows one grab.
        assertFalse(room.getBinding().btnCatch.isEnabled());
        // Returns the first listed tag whose dialog exists; get cannot throw here, because the
        // wait above found at least one.
        return Arrays.stream(tags).filter(tag -> result(tag) != null).findFirst().get();
    }

    /**
     * Returns null when no fragment with that tag is added, and the waits rely on that; a fragment
     * of another type under the tag would throw ClassCastException.
     */
    private DialogFragment result(String tag) {
        return (DialogFragment) rule.controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Enters a fresh room, then plays one game in it.
     */
    private String play(long holdMillis) throws Exception {
        return play(enter(), holdMillis);
    }

    @Test
    public void clawMovedToTheDollCatchesIt() throws Exception {
        // A one-second hold carries the claw as far as the doll.
        assertEquals("SucceedResult", play(1000));
    }

    @Test
    public void clawNotMovedMisses() throws Exception {
        assertEquals("FailedResult", play(0));
    }

    @Test
    public void secondGameInARowWithoutACatchIsTheGuaranteedCatch() throws Exception {
        // Both games are played on one fragment, so they count as the same player's games in a
        // row.
        RoomLiveTwoClawFragment room = enter();
        assertEquals("FailedResult", play(room, 0));
        // Closing with iv_close, unlike confirm, starts no new game; idle runs the dismissal
        // before the next play.
        RoomTestSupport.click(result("FailedResult").getView().findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idle();

        // The second miss-sized play, with a hold of 0 ms, still ends in the guaranteed-catch
        // dialog rather than a failure.
        assertEquals("SucceedResultBaozhua", play(room, 0));
        // get_doll opens the receive-dolls screen, and the dialog must then go away.
        RoomTestSupport.click(result("SucceedResultBaozhua").getView().findViewById(R.id.get_doll));
        assertEquals(ReceiveDollsActivity.class.getName(), shadowOf(rule.controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RoomTestSupport.await(() -> result("SucceedResultBaozhua") == null));
    }

    @Test
    public void missWithoutTheCoinsForAnotherGoOffersToKeepTheSeat() throws Exception {
        // The balance is exactly one price, so one game leaves nothing for another go.
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", GameServer.ROOM_PRICE);
        UserUtils.setCoins(GameServer.ROOM_PRICE);
        assertEquals("FailedResultPay", play(0));
        View offer = result("FailedResultPay").getView();
        // The offer's product text is filled in later, so the test waits for it to be non-empty
        // before closing.
        assertTrue(RoomTestSupport.await(() -> ((TextView) offer.findViewById(R.id.tv_product)).length() > 0));
        RoomTestSupport.click(offer.findViewById(R.id.iv_close));
        assertTrue(RoomTestSupport.await(() -> result("FailedResultPay") == null));
    }

    @Test
    public void gameTimeRunsFromTheServersSecondsTurnsRedAndLocksTheMove() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        // Starts a game directly rather than through play, because the grab would end the
        // countdown this test times.
        room.getBinding().playerWait.performClick();
        assertTrue(RoomTestSupport.await(() -> room.getBinding().btnSwitch.isEnabled()));
        // the server's 30 s, shown from 30 down (a second more, as the first tick comes a little late on a device)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // 30 + 1 − 20 = 11 is shown, still in white.
        assertEquals(rule.controller.get().getString(R.string.count_down, 11), room.getBinding().tvCountDown.getText().toString());
        assertEquals(rule.controller.get().getColor(R.color.white), room.getBinding().tvCountDown.getCurrentTextColor());
        // One more second brings the count to 10, where the text turns red but the move is still
        // allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rule.controller.get().getColor(R.color.animate_red), room.getBinding().tvCountDown.getCurrentTextColor());
        assertTrue(room.getBinding().btnSwitch.isEnabled());
        // Ten further seconds run the count out: the label switches to the claw-down text and the
        // move button is locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(rule.controller.get().getString(R.string.claw_down), room.getBinding().tvCountDown.getText().toString());
        assertFalse(room.getBinding().btnSwitch.isEnabled());
    }

    @Test
    public void jackpotIconOpensTheRoomsJackpotRecord() throws Exception {
        RoomLiveTwoClawFragment room = enter();
        room.getView().findViewById(R.id.online_jp_icon).performClick();

        // The record screen's intent must carry the room's id under room_id.
        Intent record = shadowOf(rule.controller.get()).getNextStartedActivity();
        assertEquals("room5", record.getStringExtra("room_id"));
        // Builds the record activity separately from the rule's controller and takes it through
        // setup so that it loads its list.
        ActivityController<RoomJpRecordActivity> jackpots = Robolectric.buildActivity(RoomJpRecordActivity.class, record).setup();
        RecyclerView list = jackpots.get().findViewById(R.id.jp_room_record_recycler);
        assertTrue(RoomTestSupport.await(() -> list.getAdapter().getItemCount() > 0));
        // The list is measured and laid out at 480 by 2000 so the RecyclerView creates its child
        // rows; without a layout pass, getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals("幸运玩家 +500", ((TextView) list.getChildAt(0).findViewById(R.id.item_room_jp_record_tv_name)).getText().toString());
        // This controller is not held by the rule, so the test destroys it itself.
        RoomTestSupport.destroy(jackpots);
    }
}
