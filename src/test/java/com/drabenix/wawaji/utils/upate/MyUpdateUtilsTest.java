/*
 * Drives MyUpdateUtils.INSTANCE.checkUpdate from a SettingsActivity while AccountEndpoints.release
 * sets the version the account server reports. It reads Robolectric's latest alert dialog or toast
 * to see the outcome. Answers come asynchronously, so each test waits with waitFor before
 * checking. The last test calls isUpdate and isDownloadUrl directly to pin down version comparison
 * and which links count as downloads.
 */
package com.drabenix.wawaji.utils.upate;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.drabenix.wawaji.activities.AccountServer;
import com.drabenix.wawaji.activities.SettingsActivity;

import gameserver.AccountEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The update check: a newer version is offered once a day and can be put off; a forced one can't,
 * and its 升级 downloads the server's file;
 * the current version is told up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUpdateUtilsTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void newerVersionIsOfferedOnceADay() throws Exception {
        // With 0 the dialog keeps its 暂不升级 button. With the 1 in the next test that button is
        // hidden and the dialog can't be cancelled.
        AccountEndpoints.release("1.7.0", 0);
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MyUpdateUtils.INSTANCE.checkUpdate(host, true);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("暂不升级", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Clicking the negative button, then idling the main looper, must close the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // reset forgets the first dialog, so any dialog from the second check would be seen as
        // new. None appears because the offer was already put off today.
        ShadowAlertDialog.reset();
        MyUpdateUtils.INSTANCE.checkUpdate(host, true);
        AccountServer.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tooOldVersionMustUpdate() throws Exception {
        // Version 2.0.0 with 1 gives the forced dialog.
        AccountEndpoints.release("2.0.0", 1);
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MyUpdateUtils.INSTANCE.checkUpdate(host, true);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // The positive button starts the download. The file lands in the cache directory as
        // xupdate/wawaji-2.0.0.apk, named after the released version.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File apk = new File(host.getCacheDir(), "xupdate/wawaji-2.0.0.apk");
        waitFor(() -> apk.length() > 0);
        // The server must have recorded a download/ call, so the file came from it.
        assertTrue(account.server.calls().contains("download/"));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void currentVersionIsUpToDate() throws Exception {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Without a release set and with false passed, the check ends in a toast and no dialog.
        MyUpdateUtils.INSTANCE.checkUpdate(host, false);
        waitFor(() -> latestToast() != null);
        assertEquals("当前已是最新版本！", latestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void versionsCompareByNumberAndOnlyApkLinksDownload() {
        MyUpdateUtils utils = MyUpdateUtils.INSTANCE;
        // Parts compare as numbers: 10 beats 6, though "1.10" sorts before "1.6" as text. "1.7"
        // beats "1.6.7" at the second part. "1.6" equals "1.6.0", so it is no update, and neither
        // is an older or empty version.
        assertTrue(utils.isUpdate("1.10.0", "1.6.7"));
        assertTrue(utils.isUpdate("1.7", "1.6.7"));
        assertFalse(utils.isUpdate("1.6", "1.6.0"));
        assertFalse(utils.isUpdate("1.6.6", "1.6.7"));
        assertFalse(utils.isUpdate("", "1.6.7"));

        // A link needs the .apk ending, and the ftp link fails despite ending in .apk, so the
        // scheme counts too. null gives false.
        assertTrue(utils.isDownloadUrl("https://example.com/app/wawaji-1.7.0.apk"));
        assertFalse(utils.isDownloadUrl("https://example.com/app/wawaji-1.7.0.zip"));
        assertFalse(utils.isDownloadUrl("ftp://example.com/wawaji.apk"));
        assertFalse(utils.isDownloadUrl(null));
    }
}
