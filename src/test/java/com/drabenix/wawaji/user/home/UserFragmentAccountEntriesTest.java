/*
 * Hosts a UserFragment inside a SettingsActivity, with AccountServer as a JUnit rule. It clicks
 * each entry of the fragment's binding and checks which activity each click starts. open() clicks
 * and then takes the next started activity from the host's shadow, so the entries are checked one
 * at a time. The help entry's intent is then launched as a WebViewActivity to read the URL its
 * WebView loaded.
 */
package com.drabenix.wawaji.user.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.activities.AccountServer;
import com.drabenix.wawaji.activities.ChangeInfoActivity;
import com.drabenix.wawaji.activities.GamerSuggestActivity;
import com.drabenix.wawaji.activities.SettingsActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.activities.WelfareCodeActivity;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user tab opens the account screens: profile, settings, messages, feedback, invite code, welfare code and help. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentAccountEntriesTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void userTabOpensTheAccountScreens() throws Exception {
        // SettingsActivity serves here as a FragmentActivity to hold the fragment.
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // stored as the login screen stores it before it opens the main screen
        AppPrefs.setPreset(ApiClient2.getService().getAppConfig().blockingFirst().getPreset());
        UserFragment tab = new UserFragment();
        // commitNow attaches the fragment at once, so its binding exists before the clicks.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets AccountServer settle after the fragment attaches, before any entry is clicked.
        AccountServer.settle();

        assertEquals(ChangeInfoActivity.class.getName(), open(host, tab.getBinding().avatarFrame).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), open(host, tab.getBinding().layoutSettings).getComponent().getClassName());
        assertEquals(MsgCenterActivity.class.getName(), open(host, tab.getBinding().layoutMessage).getComponent().getClassName());
        assertEquals(GamerSuggestActivity.class.getName(), open(host, tab.getBinding().layoutSuggest).getComponent().getClassName());
        // The invite entry and the welfare entry are told apart by the type extra, which is 2 for
        // the invite entry.
        Intent invite = open(host, tab.getBinding().layoutWelfareCode);
        assertEquals(WelfareCodeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(2, invite.getIntExtra("type", 1));
        Intent welfare = open(host, tab.getBinding().layoutWelfare);
        assertEquals(1, welfare.getIntExtra("type", 1));

        // Starts the activity from the intent the help entry produced, so the URL is the one the
        // app itself builds.
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, open(host, tab.getBinding().layoutHelp)).setup().get();
        String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows the URL that was loaded.
        assertTrue(url, url.startsWith(System.getProperty(GameServer.SETTING) + "inappweb/faq/"));
    }

    /**
     * getNextStartedActivity consumes the intent. If the click starts nothing, it returns null and
     * the caller's getComponent throws.
     */
    private static Intent open(FragmentActivity host, View entry) {
        entry.performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
