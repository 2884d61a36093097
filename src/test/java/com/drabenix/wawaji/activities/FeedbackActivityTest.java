package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drabenix.wawaji.user.home.UserFragment;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Feedback from the help page: the web view's feedback button opens the official account's page,
 * named from the server's preset, which sends the account's QR code (served by the server) to a WeChat chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void helpPageFeedbackSendsTheAccountsQrCodeToWechat() throws Exception {
        WechatPayUtils.registerLoginApi("wx-stand-in");
        AppPrefs.getPreset();
        waitFor(() -> AppPrefs.getPreset().getWechat_gzh() != null);
        FragmentActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        UserFragment tab = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getBinding().layoutHelp.performClick();
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals("扫码关注公众号“抓娃娃”", ((TextView) feedback.findViewById(R.id.text)).getText().toString());

        feedback.findViewById(R.id.to_wechat).performClick();
        Field received = WXAPIFactory.class.getDeclaredField("lastRequest");
        received.setAccessible(true);
        waitFor(() -> {
            try {
                return received.get(null) instanceof SendMessageToWX.Req;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        SendMessageToWX.Req share = (SendMessageToWX.Req) received.get(null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertNotNull(((WXImageObject) share.message.mediaObject).imageData);
        assertNotNull(share.message.thumbData);
    }
}
