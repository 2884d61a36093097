/*
 * Exercises three things arcade rooms build on, each fed straight from JSON parsed by Gson or
 * MessageBean.fromJson. PkResultDialogFragment lays out a scoreboard in a real activity.
 * FruitsToSkyRoomViewModel updates its seat and user lists as room messages arrive. MessageBean
 * maps its numeric keys to fields, and a PKScoreboard makes a round trip through a Parcel. The
 * dialog and the view model post their work to the main looper, so each step idles it before
 * asserting.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.drabenix.wawaji.databinding.DialogWsyPkResultBinding;
import com.drabenix.wawaji.databinding.ItemPkOtherBinding;
import com.drabenix.wawaji.fragments.PkResultDialogFragment;
import com.drabenix.wawaji.mvp.vm.FruitsToSkyRoomViewModel;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.pk.PkPlayerBean;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The rules the arcade rooms' results rest on: PK ranking, seats of the three-seat rooms, the numeric messages. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoomRulesTest {

    /**
     * A UserBean whose id and nickname are both the given string, so names shown in the dialog can
     * be matched against ids.
     */
    private static UserBean user(String id) {
        return new Gson().fromJson("{\"_id\":\"" + id + "\",\"nickname\":\"" + id + "\"}", UserBean.class);
    }

    /** The first seat with a prize is the winner; the others follow by score, highest first, with no prize. */
    @Test
    public void pkResultRanksTheWinnerThenByScore() {
        // The app's theme is set on the host before the dialog is shown from it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // Only c's entry has a nonzero t9, 30, so c is shown first with 30 as its award. b's t3 of
        // 5 is above a's 2, so b comes before a among the other two, each with award 0.
        MessageBean.PKScoreboard[] board = new Gson().fromJson("[{\"u1\":\"a\",\"c2\":1,\"t3\":2,\"t9\":0},"
                + "{\"u1\":\"b\",\"c2\":2,\"t3\":5,\"t9\":0},{\"u1\":\"c\",\"c2\":3,\"t3\":9,\"t9\":30}]", MessageBean.PKScoreboard[].class);
        List<PkPlayerBean> players = Arrays.asList(new PkPlayerBean("pk1", user("a"), 1),
                new PkPlayerBean("pk1", user("b"), 2), new PkPlayerBean("pk1", user("c"), 3));
        PkResultDialogFragment dialog = PkResultDialogFragment.Companion.newInstance(board, players);
        dialog.show(host.getSupportFragmentManager(), "result");
        // Showing the fragment goes through the main looper; idling it makes the dialog's view
        // exist before getBinding reads it.
        shadowOf(Looper.getMainLooper()).idle();

        DialogWsyPkResultBinding result = DataBindingUtil.getBinding(dialog.getView());
        assertEquals("c", result.tv1stName.getText().toString());
        assertEquals("30", result.tv1stAward.getText().toString());
        ViewGroup others = result.otherListLayout;
        // The winner is left out of the other list, leaving two rows for three players.
        assertEquals(2, others.getChildCount());
        ItemPkOtherBinding second = DataBindingUtil.getBinding(others.getChildAt(0));
        assertEquals("b", second.tvOtherName.getText().toString());
        assertEquals("5", second.tvOtherScore.getText().toString());
        assertEquals("0", second.tvOtherAward.getText().toString());
        assertEquals("a", ((ItemPkOtherBinding) DataBindingUtil.getBinding(others.getChildAt(1))).tvOtherName.getText().toString());
    }

    /**
     * A three-seat room's seats: on joining, the seated players take theirs and the reserved ones
     * (out of range ignored) are held; another player's drop takes a seat and the end of their
     * game frees it; the player's own drop takes theirs and shows the coins left.
     */
    @Test
    public void fruitsSeatsFollowTheRoomMessages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The user is logged in as me before the view model is built, so me is the player whose
        // own drop is told apart below.
        UserUtils.loginUser("token", user("me"));
        FruitsToSkyRoomViewModel vm = new FruitsToSkyRoomViewModel(host.getLifecycle());
        vm.setUser(user("me"));
        // game.count of 3 gives the room three seats, so gamePos has three entries.
        vm.getRoomLiveData().setValue(new Gson().fromJson("{\"_id\":\"fruits1\",\"price\":10,\"game\":{\"count\":3}}", RoomBean.class));
        vm.setUsers(Arrays.asList(user("me"), user("a"), user("b")));

        // On joining, b is listed at c2 2 and c5 holds 3 and 7. Afterwards the list is [0, 1, 2]
        // and b sits at index 1; 7, beyond three seats, leaves no trace.
        vm.onMessageG(MessageBean.fromJson("{\"1\":33,\"b\":1,\"u1\":\"me\",\"P\":[{\"u1\":\"b\",\"c2\":2}],\"c5\":[3,7]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 1, 2), vm.getGamePosLiveData().getValue());
        assertEquals("b", vm.getUsersLiveData().getValue().get(1).get_id());

        // a's drop at c2 1 turns the first entry from 0 to 1 and puts a at index 0.
        vm.onMessageD(MessageBean.fromJson("{\"1\":35,\"b\":1,\"u1\":\"a\",\"c2\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1, 2), vm.getGamePosLiveData().getValue());
        assertEquals("a", vm.getUsersLiveData().getValue().get(0).get_id());

        // The end of a's game at c2 1 turns the first entry back to 0 and clears index 0 to null.
        vm.onMessageE(MessageBean.fromJson("{\"1\":3,\"2\":20,\"b\":1,\"u1\":\"a\",\"c2\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0, 1, 2), vm.getGamePosLiveData().getValue());
        assertNull(vm.getUsersLiveData().getValue().get(0));

        // On the user's own drop, seat 1's entry again becomes 1. The view model also keeps
        // gamePos 1, reports the u8 value 80 through getTimeLiveData and takes b1 as the game id.
        vm.onMessageD(MessageBean.fromJson("{\"1\":35,\"b\":1,\"u1\":\"me\",\"c2\":1,\"u8\":80,\"b1\":\"bill\",\"g1\":\"grab\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1, 2), vm.getGamePosLiveData().getValue());
        assertEquals(1, vm.getGamePos());
        assertEquals(Long.valueOf(80), vm.getTimeLiveData().getValue());
        assertEquals("bill", vm.getGameId());
    }

    /** The numeric messages: nested players, scoreboards and seat lists parse; a scoreboard comes back from a parcel as it went in. */
    @Test
    public void numericMessagesParse() {
        // Key 2 becomes event, u8 userCoins and c5 gameEps. Inside P, c2 is a player's gamePos and
        // u7 its vip; t8 holds the scoreboards.
        MessageBean m = MessageBean.fromJson("{\"1\":56,\"2\":134,\"u8\":90,\"c5\":[4],"
                + "\"P\":[{\"u1\":\"b\",\"c2\":3,\"u7\":2}],\"t8\":[{\"u1\":\"a\",\"c2\":2,\"t3\":7}]}");
        assertEquals(Integer.valueOf(134), m.event);
        assertEquals(Long.valueOf(90), m.userCoins);
        assertEquals(Arrays.asList(4), m.gameEps);
        assertEquals(3, m.players.get(0).gamePos);
        assertEquals(2, m.players.get(0).vip);

        Parcel parcel = Parcel.obtain();
        m.scoreboards.get(0).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; rewinding to 0 lets CREATOR read
        // from the start.
        parcel.setDataPosition(0);
        MessageBean.PKScoreboard back = MessageBean.PKScoreboard.CREATOR.createFromParcel(parcel);
        assertEquals("a", back.userId);
        assertEquals(Integer.valueOf(2), back.gamePos);
        assertEquals(Integer.valueOf(7), back.pkType);
        // The scoreboard JSON carries no score, so scoreNumber stays null through the parcel.
        assertNull(back.scoreNumber);
    }
}
