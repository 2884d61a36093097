/*
 * Tests the profile screen's nickname and avatar editing against the account server rule, checking
 * the server's stored user, the local copy in `UserUtils` and the call log. The nickname tests
 * wait for the monthly edit count text to drop from 5 to 4 after a save, and check that blank or
 * forbidden names show a toast and never reach `user/update`. The back-press test shows that
 * unsaved edits ask for confirmation and then close with RESULT_OK. The avatar test feeds a picked
 * picture file through the crop screen and checks that a 640 by 640 file was uploaded and shown.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Profile: a new nickname and a picked, cropped avatar are saved on the server; an empty or forbidden nickname is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangeInfoActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void newNicknameIsSavedAndCountsAsAnEdit() throws Exception {
        ChangeInfoActivity activity = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        TextView countDesc = activity.findViewById(R.id.tv_count_desc);
        // The count text is loaded asynchronously; waiting for 5 before editing ensures the later
        // 4 comes from this save and not from the first load.
        waitFor(() -> countDesc.getText().toString().contains("5"));

        activity.nickname.setText("抓娃娃高手");
        activity.findViewById(R.id.save).performClick();
        waitFor(() -> countDesc.getText().toString().contains("4"));

        // The call log is the assertion message, so a failure shows which endpoints were hit.
        assertEquals(account.server.calls().toString(), "抓娃娃高手", UserUtils.getNickname());
        assertEquals("抓娃娃高手", account.server.userOf(UserUtils.getToken()).get("nickname").getAsString());
        assertEquals("头像昵称本月剩余修改次数4次", countDesc.getText().toString());
    }

    @Test
    public void emptyOrForbiddenNicknameIsRefused() throws Exception {
        ChangeInfoActivity activity = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        // A nickname of spaces only is treated as empty and refused locally with a toast.
        activity.nickname.setText("   ");
        activity.findViewById(R.id.save).performClick();
        assertEquals("昵称不能为空", latestToast());

        AccountServer.settle();
        activity.nickname.setText("官方小助手");
        activity.findViewById(R.id.save).performClick();
        assertEquals("违规昵称，请修改", latestToast());
        // Neither refused name sent an update to the server.
        assertFalse(account.server.calls().contains("user/update"));
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        ChangeInfoActivity unchanged = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        // With nothing changed, back closes the screen at once without asking.
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        ChangeInfoActivity edited = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        edited.nickname.setText("新名字");
        edited.onBackPressed();
        // An edited nickname keeps the screen open behind a confirmation dialog; its positive
        // button then finishes the screen with RESULT_OK.
        assertFalse(edited.isFinishing());
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(edited.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edited).getResultCode());
    }

    @Test
    public void pickedPictureIsCompressedUploadedAndShown() throws Exception {
        // Writes a 1440 by 1080 solid red PNG into the app's files directory to act as the picture
        // the user picked.
        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(1440, 1080, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChangeInfoActivity activity = Robolectric.buildActivity(ChangeInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Request code 2 with the file's Uri is handled as a returned pick, and the screen answers
        // by starting the crop screen for a result.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen finishes with RESULT_OK during setup, and its result intent is handed
        // back to the profile screen as the crop's answer.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, cropper.getResultIntent());
        activity.findViewById(R.id.save).performClick();
        // The portrait becomes a `file:` Uri only after the save uploads the cropped file.
        waitFor(() -> UserUtils.getPortrait() != null && UserUtils.getPortrait().startsWith("file:"));

        String avatar = account.server.userOf(UserUtils.getToken()).get("avatar").getAsString();
        assertEquals(avatar, UserUtils.getPortrait());
        File uploaded = new File(Uri.parse(avatar).getPath());
        assertTrue(uploaded.getName().startsWith("avatar_"));
        Bitmap avatarPicture = android.graphics.BitmapFactory.decodeFile(uploaded.getPath());
        // The 1440 by 1080 picture arrives as 640 by 640 after cropping and compressing.
        assertEquals(640, avatarPicture.getWidth());
        assertEquals(640, avatarPicture.getHeight());
        // The upload first fetched an upload signature from the server.
        assertTrue(account.server.calls().contains("tencent/upload.sign.qcloud"));
    }
}
