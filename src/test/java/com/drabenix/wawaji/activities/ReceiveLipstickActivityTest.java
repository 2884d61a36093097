/*
 * Gives the user a lipstick, opens H5GameActivity on the server's lipstick game page, and calls
 * the page bridge's toLiplist, which the page's script would call. It then builds the screen
 * started by that call, ReceiveLipstickActivity, and waits for its list to show the lipstick.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.zww.R;

import gameserver.GameServer;
import gameserver.PrizeEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lipstick game page's "my lipsticks" opens the lipstick prizes, which list what the user won. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class ReceiveLipstickActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    @Test
    public void gamePageOpensTheWonLipsticks() throws Exception {
        PrizeEndpoints.give(prizes.user(), PrizeEndpoints.LIPSTICK, "豆沙色口红", 1, 0);
        // A plain Activity serves only as the caller for start; its started Intent is then built
        // into the game screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        H5GameActivity.start(from, System.getProperty(GameServer.SETTING) + "games/lipstick/");
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The WebView shadow returns the object registered under the "android" name.
        Object bridge = shadowOf((WebView) game.findViewById(R.id.web_game)).getJavascriptInterface("android");
        // The bridge's type is not named here, so the method is looked up reflectively;
        // setAccessible allows calling it even when it is not public.
        java.lang.reflect.Method toList = bridge.getClass().getDeclaredMethod("toLiplist");
        toList.setAccessible(true);
        toList.invoke(bridge);

        // The bridge call started ReceiveLipstickActivity, whose Intent is built here.
        Robolectric.buildActivity(ReceiveLipstickActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        assertTrue(PrizeServer.waitFor(() -> NotSendLipstickFragment.instance != null
                && "豆沙色口红 x1".equals(PrizeServer.firstRowText(NotSendLipstickFragment.instance.getView(), R.id.doll_name))));
    }
}
