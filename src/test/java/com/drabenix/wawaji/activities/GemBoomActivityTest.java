/*
 * Tests the gem-boom room screen against ArcadeServerRule's server, with each test joining through
 * enter. The first test runs one round: start, pay, then settle and time-out messages fed straight
 * into onMessageE and onMessageA, then a network-failure report. The second test covers the VIP
 * dialog on room gem2, which either opens the top-up or closes without charging. Touches reuse
 * GoldCoinLegendActivityTest.touch, and dialogs are found by gold-coin tag names even when their
 * classes are gem-boom ones.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.wawaji.fragments.GemBoomTimeOutDialog;
import com.drabenix.wawaji.fragments.GemBoomVipDialog;
import com.drabenix.wawaji.fragments.NetworkFailDialogFragment;
import com.drabenix.wawaji.fragments.SettleDialog;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.protocal.MessageBean;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Gem boom: a round starts from the start button and costs the room's price; the settle result
 * shows the coins won; the room's countdown reaching zero shows the time-out dialog; a network
 * failure is reported to the server from its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GemBoomActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    /** Opens a gem-boom room, sound off, and waits for the room to take the join. */
    private GemBoomActivity enter(String roomId) {
        // Sound is muted before the activity is built, so the preference is already set when the
        // screen reads it.
        AppPrefs.setMute(true);
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room(roomId));
        GemBoomActivity activity = Robolectric.buildActivity(GemBoomActivity.class, intent).setup().get();
        // Waiting for websocket action 33 ensures the room has the join before any start touch is
        // sent.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));
        return activity;
    }

    @Test
    public void playARoundToTheSettleTimeOutAndNetworkFailure() throws Exception {
        GemBoomActivity activity = enter("gem1");

        // The shared touch helper dispatches a real down/up pair at (1,1) rather than calling
        // performClick.
        GoldCoinLegendActivityTest.touch(activity.findViewById(R.id.ivStartGame));
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.findViewById(R.id.ivStartGame).getVisibility() == View.GONE));
        // With a starting balance of 100 (the VIP test sees it untouched), one round at the room's
        // price leaves 100 − 10 = 90.
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        String me = UserUtils.getId();
        // The settle message is built by hand and addressed to this user (u1) and room gem1 (r1),
        // with action 3, event 21 and m 40.
        activity.onMessageE(MessageBean.fromJson("{\"1\":3,\"2\":21,\"m\":40,\"u1\":\"" + me + "\",\"r1\":\"gem1\"}"));
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") != null);
        // The wait above is not asserted. This instanceof check carries the test: the gem-boom
        // screen shows its SettleDialog under the gold-coin settle tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinSettleDialogFragment") instanceof SettleDialog);

        // Action 4, event 19 with e 0 stands for the room's countdown reaching zero, and it is
        // delivered through onMessageA, not onMessageE.
        activity.onMessageA(MessageBean.fromJson("{\"1\":4,\"2\":19,\"e\":0,\"u1\":\"" + me + "\",\"r1\":\"gem1\"}"));
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinTimeOutDialogFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GoldCoinTimeOutDialogFragment") instanceof GemBoomTimeOutDialog);

        // layoutRight opens the network-failure dialog, and confirming it must produce a
        // room/report call on the server.
        activity.getBinding().layoutRight.performClick();
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment") != null);
        NetworkFailDialogFragment dialog = (NetworkFailDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinNetWorkFailDialogFragment");
        GoldCoinLegendActivityTest.touch(dialog.getBinding().confirm);
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("room/report")));
    }

    /** A VIP machine asks a player below its level to become VIP: the dialog's button opens the top-up, its close closes it. */
    @Test
    public void vipMachineOpensTheTopUpOrCloses() throws Exception {
        // Room gem2 is the VIP machine, so the start touch brings up the VIP dialog for a player
        // below its level instead of starting a round.
        GemBoomActivity activity = enter("gem2");
        GoldCoinLegendActivityTest.touch(activity.findViewById(R.id.ivStartGame));
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment") != null);
        GemBoomVipDialog vip = (GemBoomVipDialog) activity.getSupportFragmentManager().findFragmentByTag("GoldCoinVipUniqueDialogFragment");

        // The confirm button only records a TopUpActivity start, so the dialog stays added until
        // its close is touched.
        GoldCoinLegendActivityTest.touch(vip.getBinding().confirmButton);
        assertEquals(TopUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first child of the dialog's root view serves as its close control.
        GoldCoinLegendActivityTest.touch(((ViewGroup) vip.getView()).getChildAt(0));
        ArcadeServerRule.idleUntil(() -> !vip.isAdded());
        assertFalse(vip.isAdded());
        assertEquals(100, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt()); // nothing was played
    }
}
