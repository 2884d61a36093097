/*
 * Shows the invite dialog on a settings screen under Robolectric, with the AccountServer rule
 * supplying coins, toasts and a friend's code. The first test submits the user's own code and then
 * a friend's code, in that order. The balance read before both submissions therefore shows that
 * only the second one pays, and the success dialog must name the same amount. The second test
 * checks that the entry dialog survives a recreate.
 */
package com.drabenix.wawaji.fragments;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.activities.AccountServer;
import com.drabenix.wawaji.activities.SettingsActivity;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A friend's invite code entered in the main screen's invite dialog pays the reward, which the success dialog tells;
 * the user's own code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogFragmentTest {
    /**
     * A JUnit rule, so each test gets its own account server and user state, and reads coins,
     * toasts and the friend's code from it.
     */
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void friendsCodePaysTheInviteReward() throws Exception {
        FragmentManager fm = Robolectric.buildActivity(SettingsActivity.class).setup().get().getSupportFragmentManager();
        InviteDialogFragment dialog = new InviteDialogFragment(null);
        dialog.show(fm, "invite");
        // show() only commits a transaction; running it now adds the dialog and creates its views
        // before code and confirm are touched.
        fm.executePendingTransactions();
        // Taken before either submission, so both later checks compare against the same starting
        // balance.
        long coins = UserUtils.getCoins();
        dialog.code.setText(UserUtils.getInviteCode());
        dialog.confirm.performClick();
        // waitFor polls until the refusal toast arrives, so the balance is compared only after the
        // server has answered.
        waitFor(() -> "邀请码无效".equals(AccountServer.latestToast()));
        assertEquals("the user's own code is refused", coins, UserUtils.getCoins());

        dialog.code.setText(AccountServer.friendsInviteCode());
        dialog.confirm.performClick();
        // Success shows as a fragment tagged "InviteDialogFragment", which differs from the
        // "invite" tag the entry dialog was shown under, so this waits for the separate success
        // dialog.
        waitFor(() -> fm.findFragmentByTag("InviteDialogFragment") != null);

        assertEquals(coins + GameServer.INVITE_COINS, UserUtils.getCoins());
        TextView tip = fm.findFragmentByTag("InviteDialogFragment").getView().findViewById(R.id.textView);
        // The text itself is the assertion message, so a failure prints what the dialog actually
        // said.
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("你获得" + GameServer.INVITE_COINS + "个金币"));
    }

    @Test
    public void dialogComesBackWhenTheScreenIsRecreated() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The tag "invite" is what the restored dialog is found by after the activity is rebuilt.
        new InviteDialogFragment(null).show(screen.get().getSupportFragmentManager(), "invite");
        screen.get().getSupportFragmentManager().executePendingTransactions();

        // recreate destroys and rebuilds the activity, so the fragment manager is fetched again
        // from the new activity rather than reused.
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("invite") instanceof InviteDialogFragment);
    }
}
