package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.activities.WsyPKListActivity;
import com.drabenix.wawaji.databinding.DialogWsyPkResultBinding;
import com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog;
import com.drabenix.wawaji.fragments.PkResultDialogFragment;
import com.drabenix.wawaji.fragments.RoomMaintainDialogFragment;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.pk.PkPlayerBean;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * A PK room: join (the seats show no in-PK avatar yet), take a seat for the bet, the match starts and the player has the joystick and
 * "PK中", the joystick's presses score and the result shows who won the bets; a result that no one
 * won closes too; a frame that is not JSON is dropped and the next one is read; the maintenance notice, remade with
 * the room (e.g. a rotation), still closes the room on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class WsyPkRoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void joinStartAndResult() throws Exception {
        WsyPkRoomActivity pk = Robolectric.buildActivity(WsyPkRoomActivity.class, new Intent().putExtra("room_id", "pk1")).setup().get();
        // Action 33 on the socket marks the join; the seat views are created only after that, so
        // the test waits for the first one before clicking.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        assertTrue(rule.server.calls().contains("room/info"));
        assertTrue(ArcadeServerRule.idleUntil(() -> pk.findViewById(R.id.dynamic_start_01) != null));
        assertEquals(View.GONE, pk.findViewById(R.id.dynamic_pk_avatar_01).getVisibility()); // no one in a PK yet

        pk.findViewById(R.id.dynamic_start_01).performClick();
        // Taking seat 1 costs the bet, which takes the balance from 100 to 90 both locally and on
        // the server.
        assertTrue(ArcadeServerRule.idleUntil(() -> pk.getPresenter().getMyPos() == 1));
        assertEquals(90, UserUtils.getCoins());
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        assertTrue(ArcadeServerRule.idleUntil(() -> pk.getBinding().constraintPanel.getVisibility() == View.VISIBLE));
        assertEquals("PK中", pk.getBinding().textStatus.getText().toString());
        assertEquals(View.VISIBLE, pk.getBinding().imageCoin.getVisibility());
        RoomTestSupport.drag(pk.getBinding().joystick, 90f, 0f, 90f); // each new direction presses once

        // The result dialog is found by its tag, then awaited again until its view exists, because
        // the binding can only be read from an inflated view.
        assertTrue(ArcadeServerRule.idleUntil(() -> pk.getSupportFragmentManager().findFragmentByTag("WsyPKResultDialog") != null));
        PkResultDialogFragment result = (PkResultDialogFragment) pk.getSupportFragmentManager().findFragmentByTag("WsyPKResultDialog");
        ArcadeServerRule.idleUntil(() -> result.getView() != null);
        DialogWsyPkResultBinding board = androidx.databinding.DataBindingUtil.getBinding(result.getView());
        // The three presses score 3, and the 10 bet won brings the balance back from 90 to 100.
        assertEquals("3", board.tv1stScore.getText().toString());
        assertEquals("10", board.tv1stAward.getText().toString());
        assertTrue(ArcadeServerRule.idleUntil(() -> UserUtils.getCoins() == 100));
        assertFalse(pk.isFinishing());

        // 5 is below the 10 bet, so the tap opens the too-few-coins dialog without asking for a
        // seat.
        UserUtils.setCoins(5); // less than the bet: the too-few-coins dialog, no seat
        // The last tap time is reset so the second click is handled rather than dropped as too
        // soon after the first.
        pk.setLastTapTimeMillis(0);
        pk.findViewById(R.id.dynamic_start_01).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> pk.getSupportFragmentManager().findFragmentByTag("PkCoinsNotEnoughDialog") != null));
        PkCoinsNotEnoughDialog coins = (PkCoinsNotEnoughDialog) pk.getSupportFragmentManager().findFragmentByTag("PkCoinsNotEnoughDialog");
        assertTrue(ArcadeServerRule.idleUntil(() -> coins.getView() != null));
        assertEquals("您的余额不足，无法加入PK", coins.getBinding().tvMessage.getText().toString());
        // Only one action 57 frame was sent in the whole test, so the tap with too few coins sent
        // none.
        assertEquals(1, rule.server.calls().stream().filter("websocket action 57"::equals).count());

        board.resultClose.performClick(); // closing the result goes back to the PK list
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pk.isFinishing());
        assertEquals(WsyPKListActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultWithoutAWinnerCloses() throws Exception {
        WsyPkRoomActivity pk = Robolectric.buildActivity(WsyPkRoomActivity.class, new Intent().putExtra("room_id", "pk1")).setup().get();
        UserBean user = new UserBean();
        user.set_id(UserUtils.getId());
        // A single scoreboard row for the user with no award is built straight from JSON and shown
        // without any server round trip.
        MessageBean.PKScoreboard[] noAward = new Gson().fromJson("[{\"u1\":\"" + UserUtils.getId() + "\",\"c2\":1,\"t3\":0,\"t9\":0}]",
                MessageBean.PKScoreboard[].class);
        PkResultDialogFragment result = PkResultDialogFragment.Companion.newInstance(noAward, Collections.singletonList(new PkPlayerBean("pk1", user, 1)));
        result.show(pk.getSupportFragmentManager(), "WsyPKResultDialog");
        assertTrue(ArcadeServerRule.idleUntil(() -> result.getView() != null));

        DialogWsyPkResultBinding board = androidx.databinding.DataBindingUtil.getBinding(result.getView());
        // With no award the first-place layout is hidden, and closing must still finish the room.
        assertEquals(View.GONE, board.layout1st.getVisibility());
        board.resultClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pk.isFinishing());
    }

    @Test
    public void aFrameThatIsNotJsonIsDroppedAndTheNextOneRead() throws Exception {
        try (MockWebServer room = new MockWebServer()) {
            room.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    webSocket.send("not json");
                    webSocket.send("{\"1\":99,\"q\":\"hello\"}");
                }
            }));
            room.start();
            // The room's websocket address is pointed at this server, with the http scheme turned
            // into ws.
            rule.server.findRoom("pk1").addProperty("websocket", room.url("/room/pk1").toString().replace("http", "ws"));
            WsyPkRoomActivity pk = Robolectric.buildActivity(WsyPkRoomActivity.class, new Intent().putExtra("room_id", "pk1")).setup().get();

            assertTrue(ArcadeServerRule.idleUntil(() -> room.getRequestCount() > 0)); // the room's socket is open
            // The toast's own view is searched for the text, since the app shows it in a custom
            // layout; finding "hello" proves the bad frame did not stop reading.
            assertTrue(ArcadeServerRule.idleUntil(() -> shadowOf(pk.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null &&
                    "hello".contentEquals(((TextView) toast.getView().findViewById(R.id.toast_text)).getText()))));
            assertFalse(pk.isFinishing());
        }
    }

    @Test
    public void aRoomWithMoreSeatsThanPositionsOpensWithThePositionsItHas() throws Exception {
        // The room claims 6 seats but only eight coordinates, four x and y pairs, are given, so
        // the room must still open and lay out the fourth seat.
        JsonObject game = rule.server.findRoom("pk1").getAsJsonObject("game");
        game.addProperty("count", 6);
        JsonArray coords = new JsonArray();
        for (float c : new float[]{12f, 76f, 37f, 76f, 62f, 76f, 87f, 76f}) {
            coords.add(c);
        }
        game.add("coords", coords);
        WsyPkRoomActivity pk = Robolectric.buildActivity(WsyPkRoomActivity.class, new Intent().putExtra("room_id", "pk1")).setup().get();

        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        assertTrue(ArcadeServerRule.idleUntil(() -> pk.findViewById(R.id.dynamic_start_04) != null));
    }

    @Test
    public void theMaintenanceNoticeRemadeWithTheRoomStillClosesIt() throws Exception {
        ActivityController<WsyPkRoomActivity> controller = Robolectric.buildActivity(WsyPkRoomActivity.class,
                new Intent().putExtra("room_id", "pk1")).setup();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        // The maintenance notice is shown by its tag, the way the presenter shows it when its
        // retries run out.
        controller.get().showReconnectFailed(); // as the presenter does when its retries run out
        assertTrue(ArcadeServerRule.idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("WsyRoomMaintainDialog") != null));

        // recreate rebuilds the activity; the notice is then found on the new activity's fragment
        // manager, so its confirm must close the new room, not the old one.
        WsyPkRoomActivity pk = controller.recreate().get(); // e.g. a rotation
        RoomMaintainDialogFragment notice = (RoomMaintainDialogFragment) pk.getSupportFragmentManager().findFragmentByTag("WsyRoomMaintainDialog");
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pk.isFinishing());
    }
}
