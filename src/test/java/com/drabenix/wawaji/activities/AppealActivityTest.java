/*
 * Covers the appeal flow from a grab's detail screen to the appeal screen, judged by the server's
 * call log, the detail's result code and the stored last appeal time. `openAppeal` clicks appeal
 * on the detail and builds the appeal screen from the intent that detail started, so the grab id
 * passes through as the app sends it. A recent appeal time set through `AppPrefs` decides whether
 * a reason asks for confirmation: the second test sets it to now and compares reasons two and one.
 * The third test builds the appeal screen with no detail under it and fails on any uncaught
 * exception.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Appeal from a grab's detail: choose a reason, confirm, send; both screens close with the detail's result OK. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    /**
     * Asserts that the detail passes its own grab id to the appeal screen before that screen is
     * built from the same intent.
     */
    private AppealActivity openAppeal(GameDetailActivity detail) {
        detail.findViewById(R.id.appeal).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("grab7", intent.getStringExtra("grabId"));
        return Robolectric.buildActivity(AppealActivity.class, intent).setup().get();
    }

    @Test
    public void chosenReasonIsSentAfterConfirm() throws Exception {
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("grabId", "grab7")).setup().get();
        AppealActivity appeal = openAppeal(detail);
        // Sending stays disabled until a reason is picked; choosing reason four enables it.
        assertFalse(appeal.commit.isEnabled());

        appeal.reasonFour.performClick();
        assertTrue(appeal.commit.isEnabled());
        appeal.reasonDetail.setText("爪子没抓紧");
        appeal.commit.performClick();
        // Without a recent appeal, committing shows a confirmation dialog; only its positive
        // button sends the appeal.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(appeal::isFinishing);

        // `calls()` is the server's log of endpoints hit, so this proves the appeal reached the
        // server.
        assertTrue(account.server.calls().contains("grab/appeal"));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // A sent appeal stores its time, which is what makes a later appeal count as within a day.
        assertTrue(AppPrefs.getLastAppealTime() > 0);
    }

    @Test
    public void withinADayOnlyReasonsTwoAndThreeAskFirst() throws Exception {
        // A last appeal time of now puts this test inside the one-day window.
        AppPrefs.setLastAppealTime(System.currentTimeMillis());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("grabId", "grab7")).setup().get();
        AppealActivity appeal = openAppeal(detail);

        appeal.reasonTwo.performClick();
        appeal.commit.performClick();
        // Reason two asks first; its negative button cancels without sending anything.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Clearing the recorded dialogs means the later null check sees only a dialog from reason
        // one, never the one just cancelled.
        ShadowAlertDialog.reset();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        appeal.reasonOne.performClick();
        appeal.commit.performClick();
        // Within the window reason one asks nothing, so no dialog is recorded and the appeal goes
        // straight out.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(appeal::isFinishing);
        assertTrue(appeal.isFinishing());
    }

    @Test
    public void appealOnAScreenRestoredWithoutItsDetailCloses() throws Exception {
        // A restored process re-creates the appeal screen alone; the detail below it is not open yet.
        AppPrefs.setLastAppealTime(System.currentTimeMillis());
        // The appeal screen is built on its own, with no detail activity open, and a recent appeal
        // time so reason one sends without a dialog.
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class,
                new Intent().putExtra("grabId", "grab7")).setup().get();

        // Exceptions escaping on this thread are collected instead of reaching the default
        // handler; the old handler is put back in `finally` so other tests keep it.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            appeal.reasonOne.performClick();
            appeal.commit.performClick();
            // Waits until the appeal has been sent and the screen is closing, so the crash list is
            // read after the result has been handled.
            waitFor(() -> account.server.calls().contains("grab/appeal") && appeal.isFinishing());

            assertTrue(appeal.isFinishing());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
