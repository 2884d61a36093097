/*
 * Drives WelfareCodeActivity under Robolectric against the AccountServer rule's server. Each test
 * types into the screen's `code` field and clicks `commit`, then compares two balances: the coin
 * count cached by UserUtils and the user record the server stores under the login token. Server
 * replies arrive asynchronously, so the tests poll with waitFor until the cached balance or the
 * latest toast changes. The intent extra "type" = 2 switches the same activity from welfare codes
 * to a friend's invite code.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.AccountEndpoints;
import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Welfare code and a friend's invite code: each pays its coins once; an empty code is refused. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCodeActivityTest {
    /**
     * A fresh AccountServer for each test; its `server` keeps user records by token and a log of
     * the endpoint paths the app called.
     */
    @Rule
    public AccountServer account = new AccountServer();

    /**
     * Reads the balance from the server's record for the token UserUtils holds, so the assertions
     * cover the stored value and not only the app's cache.
     */
    private long serverCoins() {
        return account.server.userOf(UserUtils.getToken()).get("coins").getAsLong();
    }

    @Test
    public void welfareCodePaysOnce() throws Exception {
        // stored as the login screen stores it before it opens the main screen
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        WelfareCodeActivity activity = Robolectric.buildActivity(WelfareCodeActivity.class).setup().get();
        // The QQ group label must be the resource text formatted with the server's group number.
        assertEquals(activity.getString(R.string.qq_group_num, GameServer.QQ_GROUP), activity.tvQqGroup.getText().toString());
        // The balance before redeeming; the wait below polls until the cache differs from it, so
        // no reply timing is assumed.
        long coins = UserUtils.getCoins();
        activity.code.setText(AccountEndpoints.WELFARE_CODE);
        activity.commit.performClick();
        waitFor(() -> UserUtils.getCoins() != coins);

        // Both balances must rise by exactly the reward. With a start of 100 and a reward of 50,
        // both must read 150.
        assertEquals(coins + AccountEndpoints.WELFARE_COINS, UserUtils.getCoins());
        assertEquals(coins + AccountEndpoints.WELFARE_COINS, serverCoins());
        assertEquals(activity.getString(R.string.exchange_welfare_code_success, "" + AccountEndpoints.WELFARE_COINS), latestToast());

        // The same code is still in the field. Nothing is expected to change, so there is nothing
        // to poll for; settle() lets pending work finish before the unchanged balances are
        // checked.
        activity.commit.performClick();
        AccountServer.settle();
        assertEquals(coins + AccountEndpoints.WELFARE_COINS, serverCoins());
        assertEquals(coins + AccountEndpoints.WELFARE_COINS, UserUtils.getCoins());
    }

    @Test
    public void emptyCodesAreRefused() {
        // A code of only spaces gets the same refusal as an empty one.
        WelfareCodeActivity welfare = Robolectric.buildActivity(WelfareCodeActivity.class).setup().get();
        welfare.code.setText("  ");
        welfare.commit.performClick();
        assertEquals(welfare.getString(R.string.please_input_correct_welfare_code), latestToast());

        // Invite mode has its own refusal text; its field is left empty.
        WelfareCodeActivity invite = Robolectric.buildActivity(WelfareCodeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        invite.commit.performClick();
        assertEquals(invite.getString(R.string.please_input_correct_code), latestToast());
        // Neither redeem endpoint is in the server's log, so the refusal happens in the app before
        // any request.
        assertFalse(account.server.calls().contains("promocode/cash"));
        assertFalse(account.server.calls().contains("invite/sendCode"));
    }

    @Test
    public void friendsInviteCodePaysOnce() throws Exception {
        WelfareCodeActivity activity = Robolectric.buildActivity(WelfareCodeActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        long coins = UserUtils.getCoins();
        activity.code.setText(AccountServer.friendsInviteCode());
        activity.commit.performClick();
        waitFor(() -> UserUtils.getCoins() != coins);
        assertEquals(coins + GameServer.INVITE_COINS, UserUtils.getCoins());
        assertEquals(activity.getString(R.string.be_invited_success), latestToast());

        // The second submit reaches the server, which refuses it. The app shows the server's fixed
        // text as a toast, and the test waits for that toast.
        activity.commit.performClick();
        waitFor(() -> "已填写过邀请码".equals(latestToast()));
        assertEquals("已填写过邀请码", latestToast());
        // The refused second submit leaves the server balance at one payment.
        assertEquals(coins + GameServer.INVITE_COINS, serverCoins());
    }
}
