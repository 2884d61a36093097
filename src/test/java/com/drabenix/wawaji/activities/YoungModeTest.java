/*
 * Walks the young-mode screens the way a user would. Each step reads the intent the current screen
 * started from its Robolectric shadow, builds the next screen from that intent, types into a
 * PhoneCode widget and taps commit. Results are checked in SpUtils under KEY_YOUNG_MODE and
 * KEY_YOUNG_MODE_PASSWORD and in the latest toast. The lock test also changes the default time
 * zone and fakes the running task list, because the app reads both. The forgotten-password test
 * needs StartServerRule's server to send and accept the phone code.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.widget.PhoneCode;
import com.drabenix.zww.R;

import gameserver.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Young mode: a password is set twice, the main screen locks outside the allowed hour
 * (20:00-21:00), the password unlocks it; a forgotten password is replaced by a code sent to the
 * user's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class YoungModeTest {
    /**
     * Supplies the server that records "vericode/binding.send" and accepts GameServer.VERIFY_CODE.
     */
    @Rule public final StartServerRule rule = new StartServerRule();

    /**
     * getNextStartedActivity consumes the intent, so each call handles one start. Building the
     * screen from that same intent keeps its extras. If no activity was started, the intent is
     * null and the call fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text on child 4 of the chosen PhoneCode, which the cast requires to be an EditText,
     * then taps commit. So each call is one entry plus one submit. In these tests input 0 takes
     * the current password, and inputs 1 and 2 take the new password and its confirmation.
     */
    private static void type(Activity screen, int codeId, String password) {
        ((EditText) ((PhoneCode) screen.findViewById(codeId)).getChildAt(4)).setText(password);
        StartSupport.tap(screen.findViewById(R.id.tv_commit));
    }

    @Test
    public void setPasswordLockAfterAllowedHourAndUnlock() {
        YoungModeActivity youngMode = Robolectric.buildActivity(YoungModeActivity.class).setup().get();
        StartSupport.tap(youngMode.findViewById(R.id.tv_commit));
        YoungModePasswordActivity setPassword = next(youngMode, YoungModePasswordActivity.class);
        // The first entry, then the confirmation. Only a matching pair turns the mode on and
        // finishes the screen.
        type(setPassword, R.id.pc_input_1, "1234");
        type(setPassword, R.id.pc_input_2, "1234");
        assertTrue(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        assertTrue(setPassword.isFinishing());

        // noon, outside the allowed hour, with the main screen running in the task: the app reads
        // the wall clock, so the test takes the time zone where it is noon now
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Etc zones invert the sign. If the UTC hour is 15, the offset is 3 and "Etc/GMT+3" is
        // UTC−3, so local time is 12. If the UTC hour is 8, "Etc/GMT-4" is UTC+4, again 12. The
        // offsets range from -12 to +11, and each of those zones exists.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("Etc/GMT%+d", utcHour - 12)));
        // MainCNActivity is both base and top of the only task, so the app's running-task check
        // sees the main screen in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainCNActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        MainCNActivity main = Robolectric.buildActivity(MainCNActivity.class).setup().get();
        // The test relies on the lock fragment being present; without it, the tap below throws.
        Fragment lock = main.getSupportFragmentManager().findFragmentByTag("YoungModeDialogLockFragment");

        // Closing the lock opens the password screen, and input 0 takes the current password.
        StartSupport.tap(lock.getView().findViewById(R.id.btn_close));
        type(next(main, YoungModePasswordActivity.class), R.id.pc_input_0, "1234");
        assertFalse(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("YoungModeDialogLockFragment"));
        assertEquals("青少年模式已关闭", StartSupport.latestToast());
    }

    @Test
    public void mismatchedConfirmationOrWrongPasswordIsRefused() {
        YoungModeActivity youngMode = Robolectric.buildActivity(YoungModeActivity.class).setup().get();
        StartSupport.tap(youngMode.findViewById(R.id.tv_commit));
        YoungModePasswordActivity setPassword = next(youngMode, YoungModePasswordActivity.class);
        type(setPassword, R.id.pc_input_1, "1234");
        // A mismatched confirmation is refused and the mode stays off.
        type(setPassword, R.id.pc_input_2, "4321");
        assertEquals("两次输入的密码不一致", StartSupport.latestToast());
        assertFalse(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        // The confirmation can be retried on the same screen without entering the first password
        // again.
        type(setPassword, R.id.pc_input_2, "1234");
        assertTrue(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));

        // With the mode now on, the same commit opens the password screen for turning it off.
        StartSupport.tap(youngMode.findViewById(R.id.tv_commit));
        YoungModePasswordActivity close = next(youngMode, YoungModePasswordActivity.class);
        type(close, R.id.pc_input_0, "4321");
        assertEquals("密码输入有误", StartSupport.latestToast());
        assertTrue(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        // A wrong password keeps the mode on and the screen open.
        assertFalse(close.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplacedByAPhoneCode() throws Exception {
        // Young mode and its password are preset straight in SpUtils, skipping the set-password
        // flow.
        SpUtils.getInstance().put("KEY_YOUNG_MODE", true);
        SpUtils.getInstance().put("KEY_YOUNG_MODE_PASSWORD", "1234");
        YoungModeActivity youngMode = Robolectric.buildActivity(YoungModeActivity.class).setup().get();
        StartSupport.tap(youngMode.findViewById(R.id.tv_goto_verification));
        YoungModeForgetActivity forget = next(youngMode, YoungModeForgetActivity.class);

        StartSupport.tap(forget.findViewById(R.id.btn_getCode));
        // The code is typed only after the server has logged the send request.
        StartSupport.await(() -> rule.server.calls().contains("vericode/binding.send"));
        ((EditText) forget.findViewById(R.id.et_password)).setText(GameServer.VERIFY_CODE);
        StartSupport.tap(forget.findViewById(R.id.tv_commit));
        // Verification is asynchronous, so the test polls until the flag clears.
        StartSupport.await(() -> !SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));

        assertFalse(SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        assertTrue(forget.isFinishing());
        assertEquals("青少年模式已关闭", StartSupport.latestToast());
    }
}
