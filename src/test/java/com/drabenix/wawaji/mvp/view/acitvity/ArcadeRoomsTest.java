package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.mvp.view.dialog.DbRulesDialog;
import com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The arcade-type rooms: each opens from the room its list hands on and loads or joins it; an
 * unfinished arcade game is resumed in its room.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoomsTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    /**
     * Set when the screen starts the fragment with this tag while the check holds. A time-out closes
     * when the settle's result comes a second later, which one wait of a busy machine can pass over.
     */
    private static AtomicBoolean whenShown(FragmentActivity activity, String tag, BooleanSupplier check) {
        AtomicBoolean shown = new AtomicBoolean();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager manager, Fragment fragment) {
                if (tag.equals(fragment.getTag()) && check.getAsBoolean()) {
                    shown.set(true);
                }
            }
        }, false);
        return shown;
    }

    private static final String GAME = "{\"_id\":\"game1\",\"code\":\"arc1\",\"name\":\"街机\",\"price\":10,\"minute\":5}";

    @Test
    public void arcadeRoomListShowsTheGamesRooms() throws Exception {
        Intent intent = new Intent().putExtra("GAME", GAME);
        ArcadeRoomListActivity activity = Robolectric.buildActivity(ArcadeRoomListActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getAdapter().getData().size() == 2));
        assertEquals("arcade1", activity.getAdapter().getData().get(0).get_id());
    }

    @Test
    public void resumeAnUnfinishedArcadeGame() throws Exception {
        ArcadeRoomListActivity list = Robolectric.buildActivity(ArcadeRoomListActivity.class, new Intent().putExtra("GAME", GAME)).setup().get();
        ResumeArcadeGameDialog resume = new ResumeArcadeGameDialog();
        Bundle args = new Bundle();
        args.putString("ROOM_ID", "arcade2");
        args.putString("GAME", GAME);
        resume.setArguments(args);
        resume.show(list.getSupportFragmentManager(), "ResumeArcadeGameDialog");
        ArcadeServerRule.idleUntil(() -> resume.getView() != null);
        assertTrue(((TextView) resume.getView().findViewById(R.id.tv_desc)).getText().toString().contains("街机"));
        resume.getView().findViewById(R.id.tv_join).performClick();

        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals("arcade2", room.getStringExtra("room_id"));
        Activity arcade = Robolectric.buildActivity(ArcadeRoomActivity.class, room).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().stream().anyMatch(c -> c.startsWith("websocket /room/arcade2"))));
        assertFalse(arcade.isFinishing());
    }

    /** An arcade room: a coin starts a round, and a drag on the joystick presses a direction and lets it go. */
    @Test
    public void arcadeRoomJoystickPressesADirection() throws Exception {
        ArcadeRoomListActivity list = Robolectric.buildActivity(ArcadeRoomListActivity.class, new Intent().putExtra("GAME", GAME)).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_rooms);
        assertTrue(ArcadeServerRule.idleUntil(() -> rooms.getChildCount() > 1));
        rooms.getChildAt(0).findViewById(R.id.tv_enter_room).performClick();
        ArcadeRoomActivity room = Robolectric.buildActivity(ArcadeRoomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        room.getBinding().ivGrab.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> room.getBinding().layoutControls.getVisibility() == View.VISIBLE
                && room.getBinding().joystick.getWidth() > 0));
        assertTrue(RoomTestSupport.dragSendsAPressAndARelease(rule.server, room.getBinding().joystick, 0f));
    }

    /** The pearl room joins; a coin in costs the room's price and the room's answer shows the coins and points. */
    @Test
    public void dbRoomJoinsAndInsertsACoin() throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi3")).putExtra("from", 0);
        DBRoomActivity activity = Robolectric.buildActivity(DBRoomActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket user_in")));
        activity.getBinding().startLayout.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> "90".contentEquals(activity.getBinding().currentCoins.getText())));
        assertEquals("1", activity.getBinding().currentScore.getText().toString());
        assertEquals("1", activity.getBinding().tvWinPoints.getText().toString());
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        UserUtils.setCoins(5); // less than the price: asks for a top-up and drops nothing
        long drops = rule.server.calls().stream().filter("websocket user_drop"::equals).count();
        activity.getBinding().startLayout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("余额不足，请先充值", com.drabenix.wawaji.StandInServer.latestToast());
        assertEquals(drops, rule.server.calls().stream().filter("websocket user_drop"::equals).count());

        UserUtils.setCoins(90); // the room refuses a drop its player can't pay: told, nothing shown changes
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", 5);
        activity.getBinding().startLayout.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> "金币不足".equals(com.drabenix.wawaji.StandInServer.latestToast())));
        assertEquals("90", activity.getBinding().currentCoins.getText().toString());
        assertEquals("1", activity.getBinding().currentScore.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** The pearl room's 规则 shows the rules over the room, and their 关闭 closes them. */
    @Test
    public void dbRoomShowsItsRules() throws Exception {
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("tuibi3")).putExtra("from", 0);
        DBRoomActivity activity = Robolectric.buildActivity(DBRoomActivity.class, intent).setup().get();
        activity.getBinding().lotteryImage.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DbRulesDialog rules = (DbRulesDialog) activity.getSupportFragmentManager().findFragmentByTag("DbRulesDialog");
        assertTrue(rules.getDialog().isShowing());
        assertEquals(4, rules.getBinding().rvRules.getAdapter().getItemCount());

        rules.getBinding().ivClose.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(rules.isAdded());
        assertFalse(activity.isFinishing());
    }

    private static void tap(android.view.View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Fruits-to-sky: a coin on seat 1 starts the round, a shot scores, the round's time-out shows and its end pays the points and shows them; the seat is free again. */
    @Test
    public void fruitsToSkyRound() throws Exception {
        FruitsToSkyRoomActivity fruits = Robolectric.buildActivity(FruitsToSkyRoomActivity.class, new Intent().putExtra("ROOM_ID", "fruits1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getViewModel().getGamePosLiveData().getValue() != null));
        tap(fruits.getBinding().ivBtnSj1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getBinding().layoutControlGamers.getVisibility() == View.VISIBLE));
        assertEquals("90", fruits.getBinding().currentCoins.getText());
        AtomicBoolean timeOutWhileSettling = whenShown(fruits, "GameTimeOutDialogFragment0",
                () -> fruits.getBinding().layoutInSettle.getVisibility() == View.VISIBLE);
        tap(fruits.getBinding().ivBtnFire);
        assertTrue(ArcadeServerRule.idleUntil(() -> "10人".contentEquals(fruits.getBinding().tvViewerCount.getText())));
        // the round's time runs out: the time-out shows while the room settles
        assertTrue(ArcadeServerRule.idleUntil(timeOutWhileSettling::get));
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getSupportFragmentManager().findFragmentByTag("Fruits2SkyResultDialogFragment") != null));
        assertEquals(100, UserUtils.getCoins());
        assertEquals(View.GONE, fruits.getBinding().layoutControlGamers.getVisibility());
        assertFalse(fruits.isFinishing());
        // the seat is free again for the next round
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getBinding().ivBtnSj1p.getVisibility() == View.VISIBLE));

        UserUtils.setCoins(5);
        fruits.setStartTime(0);
        tap(fruits.getBinding().ivBtnSj1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getSupportFragmentManager().findFragmentByTag("GameTimeOutDialogFragment2") != null));
    }

    /** Fruits-to-sky: in a round, a drag on the joystick presses a direction and lets it go. */
    @Test
    public void fruitsToSkyJoystickPressesADirection() throws Exception {
        FruitsToSkyRoomActivity fruits = Robolectric.buildActivity(FruitsToSkyRoomActivity.class, new Intent().putExtra("ROOM_ID", "fruits1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getViewModel().getGamePosLiveData().getValue() != null));
        tap(fruits.getBinding().ivBtnSj1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> fruits.getBinding().layoutControlGamers.getVisibility() == View.VISIBLE
                && fruits.getBinding().joystick.getWidth() > 0));
        assertTrue(RoomTestSupport.dragSendsAPressAndARelease(rule.server, fruits.getBinding().joystick, 90f));
    }

    /** Shooting-rope: a round through its seat and fire button, its time-out shown, settled on request; too few coins asks for a top-up. */
    @Test
    public void shootingRopeRound() throws Exception {
        ShootingRopeRoomActivity shooting = Robolectric.buildActivity(ShootingRopeRoomActivity.class, new Intent().putExtra("ROOM_ID", "shooting1")).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> shooting.getViewModel().getGamePosLiveData().getValue() != null));
        tap(shooting.getBinding().shootButton1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> shooting.getBinding().controlGamersLayout.getVisibility() == View.VISIBLE));
        assertEquals("90", shooting.getBinding().currentCoins.getText());
        AtomicBoolean timeOut = whenShown(shooting, "GameTimeOutDialogFragment", () -> true);
        tap(shooting.getBinding().fireLeftButton);
        assertTrue(ArcadeServerRule.idleUntil(() -> "10".contentEquals(shooting.getBinding().currentScore.getText())));
        // the round's time runs out: the time-out shows while the room settles, and the settle is asked for now
        assertTrue(ArcadeServerRule.idleUntil(timeOut::get));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.drabenix.wawaji.utils.BaseSettleEvent()); // as the back-to-room list does
        assertTrue(ArcadeServerRule.idleUntil(() -> shooting.getSupportFragmentManager().findFragmentByTag("ShootingResultDialogFragment") != null));
        assertEquals(100, UserUtils.getCoins());

        rule.server.userOf(UserUtils.getToken()).addProperty("coins", 5); // the room refuses what it can't take
        shooting.setCurrentTime(0);
        tap(shooting.getBinding().shootButton1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> "金币不足".equals(com.drabenix.wawaji.StandInServer.latestToast())));

        UserUtils.setCoins(5);
        shooting.setCurrentTime(0);
        tap(shooting.getBinding().shootButton1p);
        assertTrue(ArcadeServerRule.idleUntil(() -> shooting.getSupportFragmentManager().findFragmentByTag("ShootingCoinsNotEnoughFragment") != null));
    }
}
