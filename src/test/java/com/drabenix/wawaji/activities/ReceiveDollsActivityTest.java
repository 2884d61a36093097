/*
 * Gives the logged-in user a doll and sets the server's float button to type 3, then launches to
 * the main screen. When fab_fishpond is visible, the test taps it and skips other started screens
 * until ReceiveDollsActivity. It builds that screen and waits for its waiting list to show the
 * doll.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;
import com.google.gson.JsonParser;

import gameserver.GameServer;
import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's floating button of type 3 opens the doll prizes, which list the dolls waiting to be sent. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveDollsActivityTest {
    /**
     * This rule starts with a saved login.
     */
    @Rule public final StartServerRule rule = new StartServerRule();

    @Test
    public void homeFloatButtonOpensTheWaitingDolls() {
        // The doll is given before launch so that the list fetched later holds it.
        PrizeEndpoints.give(rule.server.userOf(UserUtils.getToken()), PrizeEndpoints.DOLL, "小熊", 1, 0);
        // The icon URL is built on the GameServer.SETTING system property as a base.
        rule.server.floatButton = JsonParser.parseString("{\"_id\": \"float1\", \"type\": 3, \"title\": \"我的娃娃\", \"icon\": \""
                + System.getProperty(GameServer.SETTING) + "icon.png\"}").getAsJsonObject();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartSupport.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainCNActivity main = Robolectric.buildActivity(MainCNActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        View button = main.findViewById(R.id.fab_fishpond);
        // The button becomes visible only after the float button data has arrived.
        StartSupport.await(() -> button.getVisibility() == View.VISIBLE);
        StartSupport.tap(button);

        Intent started = shadowOf(main).getNextStartedActivity();
        // The tap may start other screens too; queued Intents are skipped until
        // ReceiveDollsActivity.
        while (started != null && !ReceiveDollsActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        Robolectric.buildActivity(ReceiveDollsActivity.class, started).setup();
        // NotSendFragment.instance is static and set once the fragment exists; the first row reads
        // "name x count", here "小熊 x1".
        assertTrue(PrizeServer.waitFor(() -> NotSendFragment.instance != null
                && "小熊 x1".equals(PrizeServer.firstRowText(NotSendFragment.instance.getView(), R.id.doll_name))));
    }
}
