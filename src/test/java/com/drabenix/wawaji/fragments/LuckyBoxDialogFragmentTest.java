/*
 * Plays a claw room through RoomServerRule with one coin less than the room price, so pressing
 * start brings up the top-up offer. The negative button of that offer starts the top-up activity
 * for a result. Answering it with RESULT_CANCELED makes the room open LuckyBoxDialogFragment. The
 * test checks the box's fee, title and both pay buttons, then sets the payment answers and taps
 * WeChat pay. It then runs WXPayEntryActivity with the intent the app started, after which the box
 * must close and both the server balance and the room's coin label must show the credited coins.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.StartSupport;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.mvp.view.acitvity.RoomServerRule;
import com.drabenix.wawaji.mvp.view.acitvity.RoomTestSupport;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.drabenix.zww.wxapi.WXPayEntryActivity;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lucky box, as a claw room offers it: without the coins the start offers the top-up, and
 * coming back from it unpaid opens the box with the server's gift and both ways to pay; it pays by
 * WeChat (set paid by this test) and closes with the gift's coins credited and shown in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxDialogFragmentTest {
    /**
     * Owns the room's activity controller and the server, and the test sets the controller after
     * entering the room.
     */
    @Rule public final RoomServerRule<RoomActivity> rule = new RoomServerRule<>();

    @Test
    public void leavingTheTopUpUnpaidOffersTheGiftWhichPays() throws Exception {
        // The smallest shortfall: the user holds exactly one coin less than a game costs, so start
        // cannot pay.
        UserUtils.setCoins(GameServer.ROOM_PRICE - 1);
        rule.controller = RoomTestSupport.enterClawRoom("room1");
        RoomActivity room = rule.controller.get();
        // The click is made only once the start view exists and is enabled.
        assertTrue(RoomTestSupport.await(() -> room.findViewById(R.id.start) != null && room.findViewById(R.id.start).isEnabled()));
        RoomTestSupport.click(room.findViewById(R.id.start));
        // The top-up offer is a platform AlertDialog; its negative button is what leads to the
        // top-up screen in this flow.
        assertTrue(RoomTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(RoomTestSupport.await(() -> shadowOf(room).peekNextStartedActivityForResult() != null));
        // Taking the recorded intent lets receiveResult be given that same intent, which the
        // shadow uses to find the request code it was started with.
        ShadowActivity.IntentForResult topUp = shadowOf(room).getNextStartedActivityForResult();
        // A cancelled result with no data is the unpaid return that should make the room offer the
        // lucky box.
        shadowOf(room).receiveResult(topUp.intent, Activity.RESULT_CANCELED, null);

        assertTrue(RoomTestSupport.await(() -> room.getSupportFragmentManager().findFragmentByTag("LuckyBoxDialogFragment") != null));
        Fragment box = room.getSupportFragmentManager().findFragmentByTag("LuckyBoxDialogFragment");
        // The fee and title come from the server's gift as the box shows them.
        assertEquals("1.0元", ((TextView) box.getView().findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("幸运娃娃", ((TextView) box.getView().findViewById(R.id.suipian_title)).getText().toString());
        assertEquals(View.VISIBLE, box.getView().findViewById(R.id.btn_wechat_pay).getVisibility());
        assertEquals(View.VISIBLE, box.getView().findViewById(R.id.btn_alipay).getVisibility());

        // 0 is the WeChat SDK's success code, and billing paying makes the server treat the order
        // as settled.
        PayTestServer.setWechatPayAnswer(0);
        rule.server.pay.setBillingPays(true);
        StartSupport.tap(box.getView().findViewById(R.id.btn_wechat_pay));
        // WeChat (its stand-in) answers the app's WXPayEntryActivity, which the system would start
        Intent[] answer = new Intent[1];
        // Drains started activities until the WXPayEntryActivity intent appears, skipping others;
        // the one-element array carries it out of the lambda, which can only capture effectively
        // final locals.
        RoomTestSupport.await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && WXPayEntryActivity.class.getName().equals(started.getComponent().getClassName())) {
                answer[0] = started;
            }
            return answer[0] != null;
        });
        // Starting the entry activity with the app's own intent plays the return from WeChat that
        // the pay result flows through.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        assertTrue(RoomTestSupport.await(() -> room.getSupportFragmentManager().findFragmentByTag("LuckyBoxDialogFragment") == null));
        assertNull(room.getSupportFragmentManager().findFragmentByTag("LuckyBoxDialogFragment"));
        // Both the server's balance and the room's label are compared with the same 200, and the
        // label uses R.string.coins_num so the check follows the app's format string.
        assertEquals(100 + 100, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());
        assertEquals(room.getString(R.string.coins_num, 100 + 100), ((TextView) room.findViewById(R.id.current_coins)).getText().toString());
    }
}
