/*
 * Checks two ways into WebViewActivity. Settings' privacy link sends type 5, and the page must
 * load the policy path from the local test server under the policy title. A store page's
 * JavaScript bridge named "android" is called by reflection, as page script would call it, to open
 * a doll's detail. The resulting intent must carry two picture URLs and open
 * WaDetailWithPicFragment in the fragment container.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabenix.wawaji.fragments.WaDetailWithPicFragment;
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy policy from settings opens in the app's web view with its title; a page's doll
 * detail opens the doll's pictures, as the server holds them, in the fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void privacyPolicyOpensInTheWebView() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The page type for the privacy policy is passed as the int extra type, with 0 as the
        // default when it is absent.
        assertEquals(5, intent.getIntExtra("type", 0));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertTrue(url, url.contains(settings.getString(R.string.privacy_olicy_url)));
        assertEquals(settings.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pagesDollDetailOpensTheDollsPictures() throws Exception {
        // The system property named by GameServer.SETTING holds the server's base URL, which the
        // store page path is appended to.
        Intent store = new Intent().putExtra("url", System.getProperty(GameServer.SETTING) + "inappweb/store").putExtra("type", 0);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, store).setup().get();
        // The bridge is reached by reflection because only its name, "android", and its method's
        // signature are known to the test.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");
        bridge.getClass().getMethod("startDollDetail", String.class).invoke(bridge, "egg-doll1");
        // Polls with peek so the started intent is left in place for the read below.
        AccountServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent intent = shadowOf(page).getNextStartedActivity();
        // The doll's two pictures, as the server holds them, arrive as the DETAIL_URLS array.
        assertEquals(2, intent.getStringArrayExtra("DETAIL_URLS").length);
        FragmentContainerActivity detail = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof WaDetailWithPicFragment);
    }
}
