package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy from settings opens in the app's web view with its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void privacyPolicyOpensInTheWebView() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra("type", 0));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertTrue(url, url.contains(settings.getString(R.string.privacy_olicy_url)));
        assertEquals(settings.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }
}
