package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.StatusBarUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An H5 game opens the page its game info names in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {
    @Rule public ArcadeServerRule rule = new ArcadeServerRule();

    @Test
    public void opensTheGamePage() {
        String link = ApiClient2.getService().getH5GameInfo(UserUtils.getToken(), "g1").blockingFirst().getGame().getLink();
        Intent intent = new Intent().putExtra("GAME_URL", link).putExtra("GAME_ID", "g1").putExtra("START_COINS", 0);
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_game);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(link));
    }

    /** The lipstick game's page, opened by its link alone, asks the app's bridge for the status bar's height to lay itself out below it. */
    @Test
    public void theBridgeTellsThePageTheStatusBarHeight() throws Exception {
        Intent intent = new Intent().putExtra("GAME_URL", System.getProperty(GameServer.SETTING) + "h5/lipstick");
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        Object page = shadowOf((WebView) activity.findViewById(R.id.web_game)).getJavascriptInterface("android");
        assertEquals(StatusBarUtils.getStatusBarHeight(activity), page.getClass().getMethod("getStatusBarHeight").invoke(page));
    }
}
