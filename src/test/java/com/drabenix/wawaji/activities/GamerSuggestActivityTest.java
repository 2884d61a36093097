/*
 * Checks the feedback screen's send path against the AccountServer rule. Whitespace-only text must
 * give the 请输入您的建议 toast and make no advice/send call. A real title must then update the length
 * counter and end in the confirm dialog.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.latestToast;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: a written suggestion is sent and confirmed; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class GamerSuggestActivityTest {
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void writtenSuggestionIsSentAndEmptyRefused() throws Exception {
        GamerSuggestActivity activity = Robolectric.buildActivity(GamerSuggestActivity.class).setup().get();
        // Three spaces count as empty, so this proves the input is trimmed before the emptiness
        // check.
        activity.getBinding().titleInput.setText("   ");
        // labelText acts as the send control on this screen, as both send attempts click it.
        activity.getBinding().labelText.performClick();
        assertEquals("请输入您的建议", latestToast());
        assertFalse(account.server.calls().contains("advice/send"));

        activity.getBinding().titleInput.setText("希望多上新娃娃");
        activity.getBinding().contentInput.setText("13800138000");
        // The counter follows the title input, not the content input: 希望多上新娃娃 is 7 characters,
        // giving 7/200.
        assertEquals("7/200", activity.getBinding().submitText.getText().toString());
        activity.getBinding().labelText.performClick();
        // The confirm dialog is shown only after the server answers the send, so the test polls
        // for its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("GamerSuggestConfirmDialog") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GamerSuggestConfirmDialog"));
    }
}
