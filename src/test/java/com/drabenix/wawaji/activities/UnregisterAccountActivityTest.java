/*
 * Tests account unregistration against AccountServer, a rule whose test server keeps each user as
 * a JsonObject, which the tests inspect for an unregistered property. A flow calls
 * ButtonHandlers.onConfirmClick on the activity, fills the real-name dialog when a real name is
 * certified, and finishes in confirm, which calls UnregisterConfirmDialog's onConfirm. The waits
 * then poll UserUtils until the logout lands. certify must run before the screen is built; it
 * walks the main screen's arrival dialogs until UserUtils reports the id card as 1. Handlers are
 * invoked as inner-class instances with a null view rather than through clicks.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.activities.AccountServer.nextStarted;
import static com.drabenix.wawaji.activities.AccountServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.wawaji.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Unregister: confirm removes the account and goes to login; with a real name certified in the app
 * the entered id number must match, else the failure dialog shows and the user stays logged in;
 * the real-name dialog still confirms once the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class UnregisterAccountActivityTest {
    /**
     * JUnit needs a rule field to be public.
     */
    @Rule
    public AccountServer account = new AccountServer();

    @Test
    public void confirmRemovesTheAccountAndGoesToLogin() throws Exception {
        // The user's record is fetched before unregistering, and the test then reads the
        // unregistered mark from this same object.
        JsonObject user = account.server.userOf(UserUtils.getToken());
        UnregisterAccountActivity activity = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        AccountServer.settle();

        // ButtonHandlers is an inner class, so it needs the activity instance; the view argument
        // is passed as null.
        activity.new ButtonHandlers().onConfirmClick(null);
        confirm(activity.getSupportFragmentManager());
        // Logout happens asynchronously after the server answers, so the test polls for it.
        waitFor(() -> !UserUtils.isLoggedIn());

        assertTrue(user.has("unregistered"));
        // The screen started next must be the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void withRealNameTheIdNumberMustMatch() throws Exception {
        JsonObject user = account.server.userOf(UserUtils.getToken());
        // Certifies with one number so that the first attempt below, with a different number, must
        // fail.
        certify("11010519491231002X");
        UnregisterAccountActivity activity = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        // A number that differs from the certified one.
        enterRealName(activity, "110105198001010016");
        confirm(fm);
        // The failure dialog is found by tag once the server has refused.
        waitFor(() -> fm.findFragmentByTag("UnregisterFailedDialogFragment") != null);
        assertNotNull(fm.findFragmentByTag("UnregisterFailedDialogFragment"));
        // On a failed match, the user stays logged in and the server record gets no unregistered
        // mark.
        assertTrue(UserUtils.isLoggedIn());
        assertFalse(user.has("unregistered"));

        // Retries on the same activity with the certified number, which goes through.
        enterRealName(activity, "11010519491231002X");
        confirm(fm);
        waitFor(() -> !UserUtils.isLoggedIn());
        assertTrue(user.has("unregistered"));
    }

    @Test
    public void realNameDialogStillConfirmsOnceTheScreenIsRecreated() throws Exception {
        certify("11010519491231002X");
        ActivityController<UnregisterAccountActivity> screen = Robolectric.buildActivity(UnregisterAccountActivity.class).setup();
        AccountServer.settle();
        // Opens the real-name dialog before the recreate, so the dialog is restored rather than
        // shown anew.
        screen.get().new ButtonHandlers().onConfirmClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate(); // e.g. a rotation: the dialog comes back without the screen's listener
        // The fragment manager is fetched again, because recreate yields a new activity instance
        // with its own manager.
        FragmentManager fm = screen.get().getSupportFragmentManager();
        RealNameCommitDialogFragment realName = (RealNameCommitDialogFragment) fm.findFragmentByTag("RealNameCommitDialogFragment");
        realName.getBinding().etName.setText("张三");
        realName.getBinding().etCardNum.setText("11010519491231002X");
        // performClick goes through the restored button's listener, unlike enterRealName's direct
        // handler call.
        realName.getBinding().confirmButton.performClick();
        confirm(fm);
        waitFor(() -> !UserUtils.isLoggedIn());
        assertFalse(UserUtils.isLoggedIn());
    }

    /** The user certifies their real name in the main screen's arrival dialog. */
    private static void certify(String idCard) {
        // Only building MainCNActivity is needed; its arrival flow shows the real-name
        // certification dialog on its own.
        FragmentManager fm = Robolectric.buildActivity(MainCNActivity.class).setup().get().getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag("RealNameCertDialogFragment") != null);
        ((RealNameCertDialogFragment) fm.findFragmentByTag("RealNameCertDialogFragment")).getBinding().confirmButton.performClick();
        waitFor(() -> fm.findFragmentByTag("RealNameCommitDialogFragment") != null);
        RealNameCommitDialogFragment commit = (RealNameCommitDialogFragment) fm.findFragmentByTag("RealNameCommitDialogFragment");
        commit.getBinding().etName.setText("张三");
        commit.getBinding().etCardNum.setText(idCard);
        commit.getBinding().confirmButton.performClick();
        // An id-card state of 1 marks the real name as certified.
        waitFor(() -> UserUtils.getIdCard() == 1);
    }

    private static void enterRealName(UnregisterAccountActivity activity, String idCard) throws Exception {
        // The screen's startup work is settled first, because this runs right after the activity
        // is built or after a failed attempt.
        AccountServer.settle();
        activity.new ButtonHandlers().onConfirmClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        RealNameCommitDialogFragment realName = (RealNameCommitDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RealNameCommitDialogFragment");
        realName.getBinding().etName.setText("张三");
        realName.getBinding().etCardNum.setText(idCard);
        // ClickHandlers is an inner class of the dialog, so the confirm is called directly on a
        // new instance with a null view.
        realName.new ClickHandlers().onConfirmClick(null);
        // Returns only once the unregister confirm dialog is up, which confirm then finds.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UnregisterAccountConfirmDialogFragment") != null);
    }

    private static void confirm(FragmentManager fm) throws Exception {
        waitFor(() -> fm.findFragmentByTag("UnregisterAccountConfirmDialogFragment") != null);
        UnregisterConfirmDialog dialog = (UnregisterConfirmDialog) fm.findFragmentByTag("UnregisterAccountConfirmDialogFragment");
        // The confirm is invoked directly on the dialog's inner handler, with a null view.
        dialog.new UnregisterHandlers().onConfirm(null);
    }
}
