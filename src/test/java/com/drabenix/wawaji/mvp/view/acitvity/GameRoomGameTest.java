/*
 * Drives GameRoomActivity through the room's controls under Robolectric, while RoomServerRule's
 * GameServer records every call and keeps each user's coins. enter opens the room and waits for
 * the join and the first seat; enterAndTakeTheFirstSeat then pays ROOM_PRICE for that seat.
 * Touches go through RoomTestSupport's click, hold and labelled helpers or through longPress, and
 * shows checks pictures by their resource id. Calls are recorded as strings such as websocket
 * action 33, 35 or 36. Several tests note the list's size first so that only later calls are
 * matched.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog;
import com.drabenix.wawaji.fragments.ExitConfirmDialog;
import com.drabenix.wawaji.fragments.WithdrawResultDialog;
import com.drabenix.wawaji.utils.AppSettings;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A game room's start place costs the room's price; leaving during the game asks to confirm, and
 * confirming ends the game and leaves; a drag on the joystick presses a direction and lets it go;
 * without the coins it opens the coins-not-enough dialog; the withdraw shows the withdraw dialog and
 * the settle's result with the coins won; holding score-up offers the drop counts, and one drops that
 * many coins, the score-up button showing it; the catch-ghost and change-room buttons send the catch
 * and ask for the next room. Holding the joystick lights its direction's arrow; a started game shows
 * the seat beside the player's avatar; holding fire offers auto fire, which the fire button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomGameTest {
    @Rule public final RoomServerRule<GameRoomActivity> rule = new RoomServerRule<>();
    /**
     * Only set by enter, which every test reaches directly or through enterAndTakeTheFirstSeat.
     */
    private GameRoomActivity activity;

    private void enter() throws Exception {
        rule.controller = RoomTestSupport.enterGameRoom();
        activity = rule.controller.get();
        // Waits for both the join and the first seat's start view, since the seat tests click
        // dynamic_start_01 right after.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket action 33")
                && activity.findViewById(R.id.dynamic_start_01) != null));
    }

    /** Whether an image shows this picture. */
    private static boolean shows(View image, int picture) {
        Drawable drawable = ((ImageView) image).getDrawable();
        // The shadow records the resource the drawable was made from; an image with no drawable
        // gives false.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == picture;
    }

    @Test
    public void startPlaceCostsThePrice() throws Exception {
        enterAndTakeTheFirstSeat();

        // The user starts with 100 coins, so one seat leaves 100 minus ROOM_PRICE both on the
        // ticker and on the server.
        assertEquals(String.valueOf(100 - GameServer.ROOM_PRICE), activity.getBinding().balanceTicker.getText());
        assertEquals(100 - GameServer.ROOM_PRICE, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
    }

    @Test
    public void backDuringAGameAsksToConfirmAndConfirmingLeaves() throws Exception {
        enterAndTakeTheFirstSeat();
        // Noting the size first keeps the calls from the join and the seat out of the check below.
        int sent = rule.server.calls().size();
        RoomTestSupport.click(RoomTestSupport.labelled(activity, "返回"));

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GameExitConfirmFragment") != null));
        // Back alone must not close the room while a game runs; it only opens the confirm dialog,
        // whose second button leaves.
        assertFalse(activity.isFinishing());
        ExitConfirmDialog confirm = (ExitConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("GameExitConfirmFragment");
        RoomTestSupport.click(confirm.getBinding().secondImageView);
        // Confirming both finishes the activity and sends websocket action 36 after the back
        // press.
        assertTrue(RoomTestSupport.await(activity::isFinishing));
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().subList(sent, rule.server.calls().size()).contains("websocket action 36")));
    }

    @Test
    public void dragOnTheJoystickPressesAndReleasesADirection() throws Exception {
        enterAndTakeTheFirstSeat();
        // A drag at angle 0, which RoomTestSupport checks reaches the server as a press and then a
        // release.
        assertTrue(RoomTestSupport.dragSendsAPressAndARelease(rule.server, activity.getBinding().joystick, 0f));
    }

    @Test
    public void holdingTheJoystickUpLightsTheUpArrowNotTheBackButton() throws Exception {
        enter();
        // Held at 90, the up arrow takes its lit picture while the right arrow keeps the plain
        // one. The back button, found by its label, has no drawable, so the light lands only on
        // the arrow.
        RoomTestSupport.hold(activity.getBinding().joystick, 90f);

        assertTrue(shows(activity.findViewById(R.id.btn_up), R.drawable.jj_control_r001));
        assertTrue(shows(activity.findViewById(R.id.btn_right), R.drawable.jj_control));
        assertNull(((ImageView) RoomTestSupport.labelled(activity, "返回")).getDrawable());
    }

    @Test
    public void startingShowsTheSeatBesideTheAvatar() throws Exception {
        enterAndTakeTheFirstSeat();

        assertTrue(shows(activity.findViewById(R.id.game_pos), R.drawable.qc_1p));
    }

    @Test
    public void holdingFireOffersAutoFireWhichTheFireButtonShows() throws Exception {
        enter();
        View fire = RoomTestSupport.labelled(activity, "开火");
        // The long press offers the 自动 choice; picking it must leave the fire button showing
        // selector_fire_bt_2.
        longPress(fire);
        RoomTestSupport.click(RoomTestSupport.labelled(activity, "自动"));

        assertTrue(shows(fire, R.drawable.selector_fire_bt_2));
    }

    @Test
    public void tooFewCoinsOpensCoinsNotEnough() throws Exception {
        // The server and the local store both get one coin under the price, so neither side can
        // pay for a seat.
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", GameServer.ROOM_PRICE - 1);
        UserUtils.setCoins(GameServer.ROOM_PRICE - 1);
        enter();
        activity.findViewById(R.id.dynamic_start_01).performClick();

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GameCoinsNotEnoughFragment") != null));
        // No websocket action 35 was recorded, so the seat was never asked for.
        assertFalse(rule.server.calls().contains("websocket action 35"));
    }

    @Test
    public void withdrawSettlesTheScoreAndShowsTheResult() throws Exception {
        enter();
        // Even with 100 coins, the fifth seat opens the coins-not-enough dialog. Its third button
        // turns on AppSettings' rotate setting, which is waited for before d is clicked.
        activity.findViewById(R.id.dynamic_start_05).performClick();
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GameCoinsNotEnoughFragment") != null));
        CoinsNotEnoughDialog rotate = (CoinsNotEnoughDialog) activity.getSupportFragmentManager().findFragmentByTag("GameCoinsNotEnoughFragment");
        RoomTestSupport.click(rotate.getBinding().thirdImageView);
        assertTrue(RoomTestSupport.await(AppSettings::getRotate));
        RoomTestSupport.click(activity.getBinding().d);

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GameWithDrawFragment") != null));
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("GameWithDrawResultDialogFragment") != null));
        WithdrawResultDialog result = (WithdrawResultDialog) activity.getSupportFragmentManager().findFragmentByTag("GameWithDrawResultDialogFragment");
        // The result shows +ROOM_PRICE, and both the local coins and the ticker are back at 100.
        assertEquals("+" + GameServer.ROOM_PRICE, result.getBinding().tv3.getText().toString());
        assertEquals(100, UserUtils.getCoins());
        assertEquals("100", activity.getBinding().balanceTicker.getText());
    }

    @Test
    public void holdingScoreUpThenTenDropsTenCoins() throws Exception {
        // 200 coins cover the seat and ten drops, each costing ROOM_PRICE.
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", 200);
        UserUtils.setCoins(200);
        enter();
        activity.findViewById(R.id.dynamic_start_01).performClick();
        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 200 - GameServer.ROOM_PRICE));
        View scoreUp = RoomTestSupport.labelled(activity, "上分");
        longPress(scoreUp);
        RoomTestSupport.click(RoomTestSupport.labelled(activity, "投10次"));
        // Only the score-up button switches to upperscore_bt02; the avatar does not, so the change
        // lands on the right view.
        assertTrue(shows(scoreUp, R.drawable.upperscore_bt02));
        assertFalse(shows(activity.findViewById(R.id.my_avatar), R.drawable.upperscore_bt02));

        // Eleven prices in all, one for the seat taken above and ten for 投10次, so the server's
        // count ends at 200 minus 11 times ROOM_PRICE.
        assertTrue(RoomTestSupport.await(() -> rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt() == 200 - 11 * GameServer.ROOM_PRICE));
    }

    @Test
    public void catchGhostSendsTheCatch() throws Exception {
        enter();
        // Noting the size first keeps the join's own calls from matching.
        int sent = rule.server.calls().size();
        assertEquals(View.VISIBLE, activity.getBinding().btnCatchGhost.getVisibility());
        RoomTestSupport.click(activity.getBinding().btnCatchGhost);

        assertTrue(RoomTestSupport.await(() -> rule.server.calls().subList(sent, rule.server.calls().size()).contains("websocket action 36")));
        // After one catch the button is disabled.
        assertFalse(activity.getBinding().btnCatchGhost.isEnabled());
    }

    @Test
    public void changeRoomAsksForTheNextRoom() throws Exception {
        enter();
        RoomTestSupport.click(RoomTestSupport.labelled(activity, "换房"));

        // Only the server call is checked, not the room it leads to.
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("room/next")));
    }

    /** Enters the room and takes its first seat, which costs the room's price of the user's 100 coins. */
    private void enterAndTakeTheFirstSeat() throws Exception {
        enter();
        activity.findViewById(R.id.dynamic_start_01).performClick();
        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - GameServer.ROOM_PRICE));
    }

    /** A finger held on the control for over a second, then lifted. */
    private static void longPress(View control) {
        // Both events share one down time. Idling the main looper for 1100 ms runs whatever a hold
        // of over a second schedules, and the up event takes the clock after that wait.
        long down = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        control.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
