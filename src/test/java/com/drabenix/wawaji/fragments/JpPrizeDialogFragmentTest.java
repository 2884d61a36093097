/*
 * Runs the jackpot slot-machine dialog in a bare FragmentActivity and advances Robolectric's
 * paused main looper with idle and idleFor, so the reel animation and close timers run in virtual
 * time. Each test spins the machine, sends the activity to the background, lets time pass and
 * brings the activity back. It then checks that the dialog is gone. The second test passes a room
 * name as the last argument, so the close depends on the server's jp/select.jp.plus call, which
 * ArcadeServerRule records.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.activities.ArcadeServerRule;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The jackpot slot machine: without a room it closes two seconds after the spin stops; in a room it
 * closes once the server has given the prize the spin landed on.
 */
@RunWith(RobolectricTestRunner.class)
public class JpPrizeDialogFragmentTest {
    /**
     * Provides the server whose recorded calls the second test polls.
     */
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void closesAfterTheSpinEvenWhenTheAppWentToTheBackgroundMeanwhile() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A single empty prize keeps the spin short: 36 steps of 80 ms is 2880 ms, which fits
        // inside the 3 s idled below.
        JpPrizeDialogFragment dialog = JpPrizeDialogFragment.newInstance(0, new ArrayList<>(Collections.singletonList(new JpPrizeResp.JpPlusBean())), "jp1", null);
        dialog.show(controller.get().getSupportFragmentManager(), "JpPrizeDialogFragment");
        // Runs the pending show transaction so getBinding has a view to click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().mSlotMachine.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // one prize: the reels stop after 36 steps of 80 ms

        // The app goes to the background only after the reels have stopped, so the whole 2 s close
        // delay elapses while the activity is stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();
        // Runs anything that was held until resume, before the dialog's absence is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("JpPrizeDialogFragment"));
    }

    @Test
    public void closesOnThePrizeGivenWhileTheAppWasInTheBackground() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Unlike the empty bean of the first test, this prize has an _id and a name, parsed by
        // Gson as a server answer would be.
        JpPrizeResp.JpPlusBean prize = new Gson().fromJson("{\"_id\":\"jp-plus-0\",\"name\":\"金币袋\"}", JpPrizeResp.JpPlusBean.class);
        JpPrizeDialogFragment dialog = JpPrizeDialogFragment.newInstance(0, new ArrayList<>(Collections.singletonList(prize)), "jp1", "tuibi1");
        dialog.show(controller.get().getSupportFragmentManager(), "JpPrizeDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().mSlotMachine.performClick();

        // Stopped straight after the click, so the entire spin and the server call happen in the
        // background.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // idleUntil returns whether the condition came true, so the select call being made is
        // itself asserted.
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("jp/select.jp.plus")));
        // Its result is not asserted; the assertNull after resuming is the real check.
        ArcadeServerRule.idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("JpPrizeDialogFragment") == null);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("JpPrizeDialogFragment"));
    }
}
