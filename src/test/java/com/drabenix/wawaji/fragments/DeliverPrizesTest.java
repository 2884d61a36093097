/*
 * Seeds the PrizeServer user with two dolls and an address, then opens PrizeActivity. It reads
 * NotSendFragment through the static `instance` it exposes, and selects the first row. After
 * commit it follows the started intent to CreateOrderActivity and submits the order. The waiting
 * list must then hold only the second doll. Each asynchronous load is awaited with
 * PrizeServer.waitFor.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.activities.CreateOrderActivity;
import com.drabenix.wawaji.activities.PrizeServer;
import com.drabenix.wawaji.mvp.view.acitvity.PrizeActivity;
import com.drabenix.zww.R;
import com.google.gson.JsonObject;

import gameserver.GameServer;
import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Chosen prizes are asked for delivery to the user's address and leave the waiting list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class DeliverPrizesTest {
    /**
     * A fresh prize server for each test, whose call log and user record the test seeds and reads.
     */
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * A RecyclerView creates no child rows until it is measured and laid out. Without this,
     * getChildAt(0) below would be null. The size is a fixed 480x800.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void chosenDollIsSentToTheAddress() {
        JsonObject user = prizes.user();
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "小熊", 1, 0);
        PrizeEndpoints.give(user, PrizeEndpoints.DOLL, "小兔", 1, 0);
        PrizeEndpoints.addAddress(prizes.server, user, "张三", "13800138000");
        PrizeActivity prizeActivity = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        // Waits until the fragment exists and has loaded both dolls.
        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance != null && NotSendFragment.instance.prizes.size() == 2));
        RecyclerView recycler = NotSendFragment.instance.getView().findViewById(R.id.recycler_view);
        layout(recycler);
        // The list is in the order the dolls were given, so row 0 is the first doll, which is why
        // the second is the one left at the end.
        recycler.getChildAt(0).performClick();
        NotSendFragment.instance.getView().findViewById(R.id.commit).performClick();

        // Robolectric does not launch the started screen itself, so the test builds
        // CreateOrderActivity from the recorded intent.
        Intent started = shadowOf(prizeActivity).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<CreateOrderActivity> order = Robolectric.buildActivity(CreateOrderActivity.class, started).setup();
        // Commit is pressed only after the address list has been fetched, so the order has an
        // address to use.
        assertTrue(PrizeServer.waitFor(() -> prizes.server.calls().contains("address/feed")));
        order.get().findViewById(R.id.commit).performClick();
        assertTrue(PrizeServer.waitFor(() -> order.get().isFinishing()));

        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance.prizes.size() == 1));
        assertEquals("小兔", NotSendFragment.instance.prizes.get(0).name);
    }
}
