package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.WechatPayUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Share: the server's posters are drawn with the user's invite code and saved; sharing one to a
 * WeChat chat counts the share on the server, and without WeChat on the device the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSelectActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void posterIsDrawnAndItsShareCounted() throws Exception {
        WechatPayUtils.registerLoginApi("wx-stand-in");
        ShareSelectActivity activity = Robolectric.buildActivity(ShareSelectActivity.class).setup().get();
        waitFor(() -> activity.getBinding().scrollView.getVisibility() == View.VISIBLE);
        File poster = new File(activity.getExternalFilesDir(null), "shareData/sharePost0.png");
        assertTrue(poster.exists());

        activity.new ClickHandlers().onSessionClick(null);
        waitFor(() -> account.server.calls().contains("poster/share.succeed"));
        assertTrue(account.server.calls().contains("poster/share.succeed"));
        AccountServer.settle();
        PosterResp posters = ApiClient2.getService().fetchPosters(ApiRequests.tokenRequest()).blockingFirst();
        assertEquals(1, posters.getPosters().get(0).getShareCount());
        assertEquals("请先安装最新版微信", latestToast());
    }
}
