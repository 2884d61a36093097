package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.core.content.FileProvider;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;
import com.drabenix.zww.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Share: the server's posters are drawn with the user's invite code and saved; sharing one to a
 * WeChat chat counts the share on the server and hands the poster to WeChat (its stand-in), whose
 * answer reaches WXEntryActivity; back then leaves the screen without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSelectActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void posterIsSharedToWechatAndItsShareCounted() throws Exception {
        WechatPayUtils.registerLoginApi("wx-stand-in");
        ShareSelectActivity activity = Robolectric.buildActivity(ShareSelectActivity.class).setup().get();
        waitFor(() -> activity.getBinding().scrollView.getVisibility() == View.VISIBLE);
        File poster = new File(activity.getExternalFilesDir(null), "shareData/sharePost0.png");
        assertTrue(poster.exists());

        activity.new ClickHandlers().onSessionClick(null);
        Field received = WXAPIFactory.class.getDeclaredField("lastRequest");
        received.setAccessible(true);
        SendMessageToWX.Req share = (SendMessageToWX.Req) received.get(null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), poster).toString(),
                ((WXImageObject) share.message.mediaObject).imagePath);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());

        waitFor(() -> account.server.calls().contains("poster/share.succeed"));
        AccountServer.settle();
        PosterResp posters = ApiClient2.getService().fetchPosters(ApiRequests.tokenRequest()).blockingFirst();
        assertEquals(1, posters.getPosters().get(0).getShareCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
