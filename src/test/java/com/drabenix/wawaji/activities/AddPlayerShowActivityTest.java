package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import gameserver.AccountEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Player show: a post with its picture and one more from the photo picker is uploaded and published
 * (with its coin reward); none without a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerShowActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void postWithAPictureIsPublished() throws Exception {
        // A real 400 x 300 JPEG in the app's files directory, so loading and uploading have a file
        // to read.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "show.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AddPlayerShowActivity activity = Robolectric.buildActivity(AddPlayerShowActivity.class,
                new Intent().putExtra("imgPath", picture.getPath())).setup().get();
        // a second picture through the plus tile, the permission notice and the photo picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the provider is created; its one DATA row points at the same picture.
        PhoneGallery.photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        PhoneGallery.photos.addRow(new Object[]{picture.getPath()});
        // Registered under MediaStore's authority so the picker's gallery queries reach
        // PhoneGallery.
        Robolectric.buildContentProvider(PhoneGallery.class).create(MediaStore.AUTHORITY);
        RecyclerView grid = activity.findViewById(R.id.snpl_moment_add_photos);
        // A RecyclerView creates its children only when laid out; without this, getChildAt(1), the
        // tile after the first picture, would be null.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(1).performClick();
        // Confirms the permission notice so the activity goes on to start the picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The captured intent both opens the picker and is matched when its result is delivered
        // back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, pickFirst(picker));
        // A snapshot before submitting; the wait and the reward check are measured against it.
        long coins = UserUtils.getCoins();
        activity.getBinding().etContent.setText("今天抓到一只小熊");
        activity.new ClickHandler().onSubmitClicked(null);
        // waitFor gives up after about ten seconds, and the balance check then fails.
        waitFor(() -> UserUtils.getCoins() != coins);

        assertEquals(coins + AccountEndpoints.PLAYER_SHOW_COINS, UserUtils.getCoins());
        // Both the intent's picture and the picked one were uploaded.
        assertEquals(2, activity.uploadedUrls.size());
        assertTrue(new File(android.net.Uri.parse(activity.uploadedUrls.get(0)).getPath()).exists());
        // The reward result is shown as a dialog fragment with this tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LuckyTableResultDialogFragment"));
    }

    @Test
    public void postWithoutAPictureIsRefused() {
        AddPlayerShowActivity activity = Robolectric.buildActivity(AddPlayerShowActivity.class).setup().get();
        activity.getBinding().etContent.setText("没有图片");
        activity.new ClickHandler().onSubmitClicked(null);
        assertEquals("请至少添加一张图片", latestToast());
        // server.calls() records the endpoints hit, so a refused post must not reach
        // timeline/create.
        assertFalse(account.server.calls().contains("timeline/create"));
    }

    /** Ticks the photo picker's first photo and confirms; the picker's answer. */
    private static Intent pickFirst(Activity picker) {
        // The picker's layout is reached by child index: child 1 is the photo grid, and child 0 is
        // clicked to confirm.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView photos = (GridView) screen.getChildAt(1);
        photos.measure(1000, 1000);
        photos.layout(0, 0, 1000, 1000);
        // Needs the layout above so that child 0 exists; clicking position 0 ticks the first
        // photo.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        screen.getChildAt(0).performClick();
        return shadowOf(picker).getResultIntent();
    }

    /** The phone's photo library, as the picker queries it. */
    public static class PhoneGallery extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric constructs the provider.
         */
        static MatrixCursor photos;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets the same cursor, whatever the URI, projection or selection.
            return photos;
        }

        @Override
        public String getType(Uri uri) {
            // The rest of the provider is inert: no type and no writes.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
