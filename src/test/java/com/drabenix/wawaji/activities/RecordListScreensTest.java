/*
 * Checks two record lists against the server's data. Redeeming the welfare code and opening the
 * coin bills from the user tab must give one row of the welfare coins. A second user who logs in
 * and enters the user's invite code must add INVITE_COINS to the inviter and appear in the invite
 * record opened from the invite screen. firstRow lays a list out and reads a line of its first
 * row.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.user.home.UserFragment;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.AccountEndpoints;
import gameserver.GameServer;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coin bills (from the user tab) and the invite record (from the invite screen) list what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class RecordListScreensTest {
    /**
     * AccountServer provides the server and the logged-in user for these tests.
     */
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void coinBillsShowTheWelfareCodesCoins() throws Exception {
        WelfareCodeActivity welfare = Robolectric.buildActivity(WelfareCodeActivity.class).setup().get();
        welfare.code.setText(AccountEndpoints.WELFARE_CODE);
        welfare.commit.performClick();
        // settle runs before the bills screen opens, so the redeemed coins are on record when the
        // list is fetched.
        AccountServer.settle();
        // SettingsActivity only hosts UserFragment here; commitNow creates the tab's view at once,
        // so getBinding is ready for the click.
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        UserFragment tab = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getBinding().layoutCoins.performClick();

        MyCoinsActivity coins = Robolectric.buildActivity(MyCoinsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = coins.findViewById(R.id.recycler_view);
        // The list fetch is asynchronous; exactly one row is awaited, the welfare entry.
        AccountServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("+" + AccountEndpoints.WELFARE_COINS + " 金币", firstRow(list, android.R.id.text1));
    }

    @Test
    public void inviteRecordListsTheFriendWhoEnteredTheCode() throws Exception {
        String code = account.server.userOf(UserUtils.getToken()).get("inviteCode").getAsString();
        // The friend logs in with a different number and the accepted code, and the token returned
        // by the server is used for the invite.
        String login = DataUtil.buildShuffledJson(new String[]{"mobile", "vericode"}, new Object[]{"13900139000", GameServer.VERIFY_CODE}).toString();
        String friend = ApiClient2.getService().loginWithVericode(RequestBody.create(MediaTypes.JSON_TYPE, login)).blockingFirst().getToken();
        String invite = DataUtil.buildShuffledJson(new String[]{"token", "code"}, new Object[]{friend, code}).toString();
        // The inviter's coins are read before the invite so the increase can be checked.
        long coins = account.server.userOf(UserUtils.getToken()).get("coins").getAsLong();
        ApiClient2.getService().sendInviteCode(RequestBody.create(MediaTypes.JSON_TYPE, invite)).blockingFirst();
        // the inviter's share the invite screen names (您可得…币)
        assertEquals(coins + GameServer.INVITE_COINS, account.server.userOf(UserUtils.getToken()).get("coins").getAsLong());
        InviteAwardV3Activity award = Robolectric.buildActivity(InviteAwardV3Activity.class).setup().get();
        // ClickHandlers is an inner class, so it is created on the activity instance; the handler
        // is called with a null view.
        award.new ClickHandlers().onInviteRecordClick(null);

        InviteRecordActivity record = Robolectric.buildActivity(InviteRecordActivity.class, shadowOf(award).getNextStartedActivity()).setup().get();
        RecyclerView list = record.findViewById(R.id.recycler_view);
        AccountServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Line text2 of the first invite row holds the friend's nickname from the server.
        assertEquals(account.server.userOf(friend).get("nickname").getAsString(), firstRow(list, android.R.id.text2));
    }

    /** A line (text1 or text2) of the list's first row. */
    private static String firstRow(RecyclerView list, int line) {
        // A raw 1000 is an UNSPECIFIED MeasureSpec of size 1000; the layout that follows fixes the
        // bounds so findViewByPosition(0) finds the row.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(line)).getText().toString();
    }
}
