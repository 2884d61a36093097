package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.wawaji.mvp.view.acitvity.RoomServerRule;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * A claw-room game: the drop costs the room's price, the claw moved over the doll and dropped
 * catches it, the succeed dialog shows, shares the catch to WeChat and the doll joins the user's prizes, beside it misses and the failed dialog shows; the game's time runs out into claw-down and the room's missed result, and leaving
 * takes the user off the watchers; the failed dialog waits the result's time for another go, then
 * gives the seat up; without the coins the start opens the balance dialog; catches in two rooms are
 * two prizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClawRoomGameTest {
    @Rule public final RoomServerRule<RoomActivity> rule = new RoomServerRule<>();
    private RoomActivity activity;

    private void enter() throws Exception {
        rule.controller = RoomTestSupport.enterClawRoom("room1");
        activity = rule.controller.get();
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.start) != null && activity.findViewById(R.id.start).isEnabled()));
    }

    private void press(int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void clawOverTheDollCatchesIt() throws Exception {
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
        assertEquals(100 - GameServer.ROOM_PRICE, UserUtils.getCoins());
        assertTrue(((TextView) activity.findViewById(R.id.current_coins)).getText().toString().contains(String.valueOf(100 - GameServer.ROOM_PRICE)));

        press(R.id.joy_right);
        press(R.id.joy_up);
        RoomTestSupport.click(activity.findViewById(R.id.claw));

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("SucceedResult") != null));
        assertFalse(activity.findViewById(R.id.claw).isEnabled());

        // the catch shared to WeChat (its stand-in) as the room's share picture, the user's avatar picture loading nothing
        WechatPayUtils.registerLoginApi("wx-stand-in");
        RoomTestSupport.click(activity.getSupportFragmentManager().findFragmentByTag("SucceedResult").getView().findViewById(R.id.share_wechat));
        Field received = WXAPIFactory.class.getDeclaredField("lastRequest");
        received.setAccessible(true);
        assertTrue(RoomTestSupport.await(() -> {
            try {
                return received.get(null) instanceof SendMessageToWX.Req;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        assertTrue(((SendMessageToWX.Req) received.get(null)).message.mediaObject instanceof WXImageObject);
        // its dark lines (抓到了, the doll's name, the invite) stand on a light card
        byte[] picture = ((WXImageObject) ((SendMessageToWX.Req) received.get(null)).message.mediaObject).imageData;
        assertTrue(Color.luminance(BitmapFactory.decodeByteArray(picture, 0, picture.length).getPixel(100, 588)) > 0.5f);

        // the doll waits among the user's prizes
        Robolectric.buildActivity(PrizeActivity.class).setup();
        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance != null
                && "娃娃1 x1".equals(PrizeServer.firstRowText(NotSendFragment.instance.getView(), R.id.doll_name))));
    }

    /** A doll caught in 娃娃1 and one caught in 娃娃3 are two prizes: ticking one asks for that one's delivery alone. */
    @Test
    public void catchesInTwoRoomsAreTwoPrizes() throws Exception {
        for (String room : new String[]{"room1", "room3"}) {
            RoomTestSupport.destroy(rule.controller);
            rule.controller = RoomTestSupport.enterClawRoom(room);
            activity = rule.controller.get();
            assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.start) != null && activity.findViewById(R.id.start).isEnabled()));
            RoomTestSupport.click(activity.findViewById(R.id.start));
            assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
            press(R.id.joy_right);
            press(R.id.joy_up);
            RoomTestSupport.click(activity.findViewById(R.id.claw));
            assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("SucceedResult") != null));
        }

        PrizeActivity prizes = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance != null && NotSendFragment.instance.getView() != null
                && ((RecyclerView) NotSendFragment.instance.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3));
        String first = PrizeServer.firstRowText(NotSendFragment.instance.getView(), R.id.doll_name); // the list laid out
        ((RecyclerView) NotSendFragment.instance.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        NotSendFragment.instance.getView().findViewById(R.id.commit).performClick();
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, shadowOf(prizes).getNextStartedActivity()).setup().get();
        assertEquals(first, ((TextView) order.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void clawBesideTheDollMisses() throws Exception {
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
        press(R.id.joy_right);
        RoomTestSupport.click(activity.findViewById(R.id.claw));

        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FailedResult") != null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SucceedResult") == null);
    }

    /** Misses the started game with the claw where it starts; returns the failed dialog's view. */
    private View miss() throws Exception {
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
        RoomTestSupport.click(activity.findViewById(R.id.claw));
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FailedResult") != null
                && activity.getSupportFragmentManager().findFragmentByTag("FailedResult").getView() != null));
        return activity.getSupportFragmentManager().findFragmentByTag("FailedResult").getView();
    }

    @Test
    public void failedResultPlaysAgainOrGivesUpWhenTheResultsWaitEnds() throws Exception {
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));
        RoomTestSupport.click(miss().findViewById(R.id.confirm));
        assertTrue(RoomTestSupport.await(() -> UserUtils.getCoins() == 100 - 2 * GameServer.ROOM_PRICE));

        miss();
        assertEquals(View.GONE, activity.findViewById(R.id.player_wait).getVisibility());
        // the room's result ("waittime" 10 s) is how long the dialog waits for another go
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FailedResult") != null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FailedResult") == null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_wait).getVisibility());
        assertEquals(100 - 2 * GameServer.ROOM_PRICE, UserUtils.getCoins());
    }

    @Test
    public void timeOutLocksTheClawAndLeavingLeavesTheWatchers() throws Exception {
        rule.server.findRoom("room1").addProperty("grabtime", 3); // the room's game time, in seconds
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));
        assertTrue(RoomTestSupport.await(() -> activity.findViewById(R.id.claw).isEnabled()));
        TextView countDown = activity.findViewById(R.id.count_down);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getColor(R.color.animate_red), countDown.getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.claw).isEnabled());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.claw_down), countDown.getText().toString());
        assertFalse(activity.findViewById(R.id.claw).isEnabled());
        // the room ends the game at its time: the claw went down where it stood, a miss
        assertTrue(RoomTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FailedResult") != null));

        RoomTestSupport.click(activity.findViewById(R.id.close));
        assertTrue(activity.isFinishing());
        // Robolectric's back press finishes without the activity's own finish(), which the
        // platform's back calls; it is called here as the platform would
        activity.finish();
        assertTrue(RoomTestSupport.await(() -> rule.server.calls().contains("websocket user_out")));
        assertTrue(RoomTestSupport.await(() -> ApiClient2.getService().fetchRoomInfo(UserUtils.getToken(), "room1", 1)
                .blockingFirst().getRoom().getUsers().isEmpty()));
    }

    @Test
    public void tooFewCoinsOpensTheBalanceDialog() throws Exception {
        rule.server.userOf(UserUtils.getToken()).addProperty("coins", GameServer.ROOM_PRICE - 1);
        UserUtils.setCoins(GameServer.ROOM_PRICE - 1);
        enter();
        RoomTestSupport.click(activity.findViewById(R.id.start));

        assertTrue(RoomTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(rule.server.calls().contains("websocket user_drop"));
    }
}
