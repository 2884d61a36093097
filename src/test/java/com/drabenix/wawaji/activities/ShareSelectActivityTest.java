/*
 * Drives the share screen and the H5 game page into WeChat's open SDK. The test reads the private
 * static lastRequest field of WXAPIFactory by reflection to see what was sent. It then builds
 * WXEntryActivity from the intent the share started, which delivers WeChat's answer. The poster
 * test then checks the share count through the API client. The H5 test runs the page's bridge call
 * on its own thread and waits for that thread to end once the answer arrives. Both tests register
 * the login API first.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;
import com.drabenix.zww.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // Registered before the screen is built, because the share path goes through the WeChat
        // API whose last request is read below.
        WechatPayUtils.registerLoginApi("wx-stand-in");
        ShareSelectActivity activity = Robolectric.buildActivity(ShareSelectActivity.class).setup().get();
        // The scroll view becomes visible once the posters have been fetched and drawn; only then
        // is the first poster file expected on disk.
        waitFor(() -> activity.getBinding().scrollView.getVisibility() == View.VISIBLE);
        File poster = new File(activity.getExternalFilesDir(null), "shareData/sharePost0.png");
        assertTrue(poster.exists());

        // The click handler is called directly, with no view; the session scene is what the next
        // asserts check.
        activity.new ClickHandlers().onSessionClick(null);
        // lastRequest is static, so get(null) reads it without an instance; it holds the request
        // most recently handed to WeChat.
        Field received = WXAPIFactory.class.getDeclaredField("lastRequest");
        received.setAccessible(true);
        SendMessageToWX.Req share = (SendMessageToWX.Req) received.get(null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        // The image path is the FileProvider content URI of the saved poster, not its raw file
        // path.
        assertEquals(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), poster).toString(),
                ((WXImageObject) share.message.mediaObject).imagePath);
        // Building WXEntryActivity from the intent the share started delivers the answer; it
        // finishes at once after handling it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());

        // The share is counted on the server asynchronously: the test waits for the call, lets
        // pending work settle, then expects the first poster's count to read 1.
        waitFor(() -> account.server.calls().contains("poster/share.succeed"));
        AccountServer.settle();
        PosterResp posters = ApiClient2.getService().fetchPosters(ApiRequests.tokenRequest()).blockingFirst();
        assertEquals(1, posters.getPosters().get(0).getShareCount());
        // Back finishes the screen straight away, with no dialog in between.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** An H5 game's page asks to share a link: WeChat (its stand-in) gets the page with its picture, and the page hears back once it answered. */
    @Test
    public void h5GameSharesItsPageWithThePicture() throws Exception {
        WechatPayUtils.registerLoginApi("wx-stand-in");
        // the lipstick game's page, as H5GameActivity.start opens it, is the one given the app's bridge
        Intent intent = new Intent().putExtra("GAME_URL", System.getProperty(GameServer.SETTING) + "h5/lipstick");
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        // The page's JavaScript bridge is the object registered under the name "android" on the
        // game's WebView.
        Object page = shadowOf((WebView) activity.findViewById(R.id.web_game)).getJavascriptInterface("android");
        File picture = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 200x200 PNG in the cache directory serves as the link's picture, passed to
            // shareLink as a file URL.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Method shareLink = page.getClass().getMethod("shareLink", String.class, String.class, String.class, String.class);
        // shareLink runs on its own thread because the bridge call does not return until WeChat
        // answers; on the main thread it would block the looper the answer needs.
        Thread bridge = new Thread(() -> {
            try {
                shareLink.invoke(page, "https://example.invalid/invite", "一起抓娃娃", "来玩", "file://" + picture.getAbsolutePath());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Field received = WXAPIFactory.class.getDeclaredField("lastRequest");
        received.setAccessible(true);
        bridge.start();
        // readQuietly is used because Field.get throws a checked exception, which the
        // BooleanSupplier lambda cannot throw.
        waitFor(() -> readQuietly(received) instanceof SendMessageToWX.Req);
        SendMessageToWX.Req share = (SendMessageToWX.Req) received.get(null);
        assertEquals("https://example.invalid/invite", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        // A non-null thumbData shows the picture file was read into the message.
        assertNotNull(share.message.thumbData);

        // Delivering the answer through WXEntryActivity is what lets the blocked bridge call
        // return, so the thread then ends.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> !bridge.isAlive());
        assertFalse(bridge.isAlive());
    }

    /**
     * Wraps the checked IllegalAccessException in an IllegalStateException so the static field can
     * be read inside a lambda.
     */
    private static Object readQuietly(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
