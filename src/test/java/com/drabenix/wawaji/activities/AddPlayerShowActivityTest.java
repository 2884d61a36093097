package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drabenix.wawaji.utils.UserUtils;

import gameserver.AccountEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Player show: a post with a picture is uploaded and published (with its coin reward); none without a picture. */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerShowActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void postWithAPictureIsPublished() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "show.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AddPlayerShowActivity activity = Robolectric.buildActivity(AddPlayerShowActivity.class,
                new Intent().putExtra("imgPath", picture.getPath())).setup().get();
        long coins = UserUtils.getCoins();
        activity.getBinding().etContent.setText("今天抓到一只小熊");
        activity.new ClickHandler().onSubmitClicked(null);
        waitFor(() -> UserUtils.getCoins() != coins);

        assertEquals(coins + AccountEndpoints.PLAYER_SHOW_COINS, UserUtils.getCoins());
        assertEquals(1, activity.uploadedUrls.size());
        assertTrue(new File(android.net.Uri.parse(activity.uploadedUrls.get(0)).getPath()).exists());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment"));
    }

    @Test
    public void postWithoutAPictureIsRefused() {
        AddPlayerShowActivity activity = Robolectric.buildActivity(AddPlayerShowActivity.class).setup().get();
        activity.getBinding().etContent.setText("没有图片");
        activity.new ClickHandler().onSubmitClicked(null);
        assertEquals("请至少添加一张图片", latestToast());
        assertFalse(account.server.calls().contains("timeline/create"));
    }
}
