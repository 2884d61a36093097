package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.SettledDialogFragment;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CloseSettlingEvent;
import com.drabenix.wawaji.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Magic ball: a game starts from the start button and costs the room's price; settling it shows the
 * settling dialog until the room's settle (action 3, event 21) shows the coins won; a fault is
 * reported from its dialog, also once the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicBallActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void playAGameToTheSettleAndReportAFault() throws Exception {
        AppPrefs.setMute(true);
        Intent intent = new Intent().putExtra("roomBean", ArcadeServerRule.room("magic1")).putExtra("from", 0);
        ActivityController<MagicBallActivity> room = Robolectric.buildActivity(MagicBallActivity.class, intent).setup();
        MagicBallActivity activity = room.get();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("websocket action 33")));

        activity.getBinding().strokeTextTwo.performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getBinding().strokeTextTwo.getVisibility() == View.GONE));
        assertEquals(90, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        activity.getBinding().strokeTextFive.performClick(); // settle: the settling dialog shows until the room settles
        // the game's end, then the room's settle: the stand-in having no machine, the coins the seat holds come back as the win
        assertTrue(ArcadeServerRule.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment") instanceof SettledDialogFragment));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SettlingDialogFragment"));
        assertFalse("the closed settling dialog left the event bus", EventBus.getDefault().hasSubscriberForEvent(CloseSettlingEvent.class));
        assertEquals(100, rule.server.userOf(UserUtils.getToken()).get("coins").getAsInt());

        room.recreate(); // the win comes back with the screen, e.g. on a rotation
        MagicBallActivity again = room.get();
        View settled = again.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment").getView();
        assertEquals("恭喜你,获得10金币", ((TextView) settled.findViewById(com.drabenix.zww.R.id.win_text)).getText().toString());
        settled.findViewById(com.drabenix.zww.R.id.confirm_button).performClick();
        ArcadeServerRule.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("SettledDialogFragment") == null);
        again.getBinding().rightImage.performClick();
        ArcadeServerRule.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment") != null);
        room.recreate(); // the fault dialog comes back with the screen, e.g. on a rotation
        View fix = room.get().getSupportFragmentManager().findFragmentByTag("MagicBallFixDialogFragment").getView();
        fix.findViewById(com.drabenix.zww.R.id.radio5).performClick();
        fix.findViewById(com.drabenix.zww.R.id.confirm).performClick();
        assertTrue(ArcadeServerRule.idleUntil(() -> rule.server.calls().contains("room/report")));
    }
}
