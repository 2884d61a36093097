package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.drabenix.wawaji.fragments.SettledDialogFragment;
import com.drabenix.wawaji.fragments.SettlingDialogFragment;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.websocket.LotoWebSocketMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Magic ball: a game starts from the start button and costs the room's price; settling it shows the
 * settling dialog until the room's settle (action 3, event 21) shows the coins won; a fault is
 * reported from its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicBallActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void playAGameToTheSettleAndReportAFault() throws Exception {
        AppPrefs.setMute(true);
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("magic1")).putExtra("from", 0);
        MagicBallActivity activity = Robolectric.buildActivity(MagicBallActivity.class, intent).setup().get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));

        activity.getBinding().strokeTextTwo.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getBinding().strokeTextTwo.getVisibility() == View.GONE));
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        activity.getBinding().strokeTextFive.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 36")));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettlingDialogFragment") instanceof SettlingDialogFragment);
        // the stand-in has no machine to tell a win: the room's settle is handed to the socket's handler
        Field field = MagicBallActivity.class.getDeclaredField("messageHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(activity);
        handler.sendMessage(handler.obtainMessage(0, LotoWebSocketMessage.fromJson("{\"1\":3,\"2\":21,\"m\":30,\"u1\":\"" + UserUtils.getId() + "\",\"r1\":\"magic1\"}")));
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment") instanceof SettledDialogFragment));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SettlingDialogFragment"));

        activity.getBinding().rightImage.performClick();
        ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment") != null);
        View fix = activity.getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment").getView();
        fix.findViewById(com.drabenix.zww.R.id.radio5).performClick();
        fix.findViewById(com.drabenix.zww.R.id.confirm).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("room/report")));
    }
}
